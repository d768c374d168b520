package fenvedex.tools.retirementcountdown;

import android.app.Activity;
import android.os.Bundle;

// Things to enjoy in retirement, one a row. The list takes its rows from R.array.entertainment.
public class Entertainment extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.entertainment);
	}
}
