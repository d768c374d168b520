package fenvedex.tools.retirementcountdown;

public class Misc {

	// the background image of each theme, by theme ID
	static int[] themeImages;

	public static void setImgReferences() {
		themeImages = new int[] { R.drawable.bg0, R.drawable.bg1, R.drawable.bg2 };
	}

	// Returns the background drawable of the theme. setImgReferences must run first.
	public static int setUserTheme(int themeID) {
		return themeImages[themeID];
	}
}
