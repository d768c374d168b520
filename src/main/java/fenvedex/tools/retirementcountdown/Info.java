package fenvedex.tools.retirementcountdown;

import android.app.Activity;
import android.os.Bundle;

// What the app does and how to set it up
public class Info extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
	}
}
