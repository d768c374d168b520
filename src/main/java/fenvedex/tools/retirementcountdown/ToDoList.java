package fenvedex.tools.retirementcountdown;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ToDoList extends Activity {

	SharedPreferences sP;
	/**
	 * The adapter holds this list by reference, so changes here show once notifyDataSetChanged
	 * runs.
	 */
	ArrayList<String> todos = new ArrayList<String>();
	ArrayAdapter<String> adapter;
	EditText todoinput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.todolist);

		sP = PreferenceManager.getDefaultSharedPreferences(this);
		todoinput = this.findViewById(R.id.todoinput);
		ListView list = this.findViewById(R.id.todolist);

		// The to-dos are kept in the default preferences as a JSON array of strings.
		try {
			JSONArray saved = new JSONArray(sP.getString("todos", "[]"));
			for (int i = 0; i < saved.length(); i++) {
				todos.add(saved.getString(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, todos);
		list.setAdapter(adapter);

		// add: an empty or blank entry is refused
		this.findViewById(R.id.addbutton).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String todo = todoinput.getText().toString().trim();
				if (todo.isEmpty()) {
					Toast.makeText(ToDoList.this, R.string.todo_empty, Toast.LENGTH_SHORT).show();
					return;
				}
				todos.add(todo);
				todoinput.setText("");
				saveToDos();
			}
		});

		// tapping a to-do ticks it off
		list.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				todos.remove(position);
				saveToDos();
			}
		});
	}

	private void saveToDos() {
		adapter.notifyDataSetChanged();
		// The whole list is rewritten on each change, and commit stores it before the call
		// returns.
		sP.edit().putString("todos", new JSONArray(todos).toString()).commit();
	}
}
