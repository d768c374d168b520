/*
 * Shows one quote drawn at random from R.array.quotes each time onCreate runs; nothing is saved,
 * so a recreated screen picks again.
 */
package fenvedex.tools.retirementcountdown;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Random;

public class QuoteActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quote);

		// shows one retirement quote, picked at random
		String[] quotes = getResources().getStringArray(R.array.quotes);
		TextView quote = this.findViewById(R.id.quote);
		// nextInt(length) returns an index from 0 to length-1, so an empty array would throw here.
		quote.setText(quotes[new Random().nextInt(quotes.length)]);
	}
}
