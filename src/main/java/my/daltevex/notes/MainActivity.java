/*
 * Runs the main notes screen: it lists the notes of the current notebook, switches between
 * notebooks, and handles locking, deleting, sharing and exporting notes. Each notebook is its own
 * SQLite database file holding a table of the same name, and the "Notebook" database maps each
 * notebook name to a tab_number index. Static fields (the open databases, the selected note, its
 * passcode and the pending action) are shared with static entry points that other components call,
 * and those reach back into the activity through appContext. openNotebook must run before notes
 * are read, because it opens notesDb and notesCursor; refreshNotes calls it, then rebuilds the
 * list and menu state.
 */
package my.daltevex.notes;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;

import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

public class MainActivity extends android.support.v7.app.ae {

	/**
	 * notebookIndex is the tab_number of the notebook on screen; notebookCount is the number of
	 * Notebook rows last counted.
	 */
	static int notebookIndex = 0, notebookCount = 0;

	static Menu optionsMenu;

	SharedPreferences prefs;
	SharedPreferences defaultPrefs;
	SharedPreferences.Editor prefsEditor;

	private NoteListAdapter notesAdapter;

	SoundPool soundPool;
	int clickSound;

	DrawerLayout drawerLayout;

	/**
	 * State of the note the user last picked; loadNote fills the content and lock fields for
	 * selectedTitle, whose stored form is "title\ntime".
	 */
	static String selectedTitle, selectedContent;
	static boolean selectedLock;

	MenuItem checkedMenuItem;
	/**
	 * pendingAction names what checkPasscode runs after a correct passcode; passcode is the
	 * selected note's lock_string, set by loadNote.
	 */
	static String pendingAction, passcode, notebookName = "Notes";

	/**
	 * Static so the static methods can query them; notesDb is the database of the current
	 * notebook, which openNotebook reopens each time.
	 */
	static SQLiteDatabase notebookDb, notesDb;
	static Cursor notesCursor;
	/**
	 * Holds this activity so static methods can cast it back to MainActivity and call its instance
	 * methods.
	 */
	static Context appContext;
	ListView notesList, notebookList;
	String[] notebookNames;
	AdView adView;

	boolean hasNotes;

	boolean shareStarted = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Fields must be set before the toolbar and listeners are built, because those use prefs
		// and the list views.
		initFields();
		setupToolbar();
		setupListeners();
		setupDatabase();
		// Two delayed tasks are posted: ads start 5000 ms after creation and DelayedStartTask runs
		// after 400 ms.
		new Handler().postDelayed(new SetupAdsTask(this), 5000L);
		new Handler().postDelayed(new DelayedStartTask(this), 400L);
	}

	private void initFields() {
		prefs = getSharedPreferences("MYPREF", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		notesList = (ListView) findViewById(R.id.lvNotes);
		notebookList = (ListView) findViewById(R.id.lvDrawer);
		defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Up to 5 sounds can play at once on the music stream; clickSound is the id of the loaded
		// click sample.
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		clickSound = soundPool.load(this, R.raw.double_down_click, 1);
		appContext = this;
		// Restores the notebook shown last, which onPause saves under "position".
		notebookIndex = prefs.getInt("position", 0);
	}

	private void setupListeners() {
		notesList.setOnItemClickListener(new NotesItemClickListener(this));
		notesList.setOnItemLongClickListener(new NotesItemLongClickListener(this));
	}

	private void setupToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		a(toolbar);
		FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
		fab.setOnClickListener(new FabClickListener(this));
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		android.support.v7.app.e toggle = new NavDrawerToggle(this, this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawerLayout.setDrawerListener(toggle);
		toggle.a();
		drawerReady = true;
	}

	private void setupDatabase() {
		createDefaults();
	}

	private void createDefaults() {
		// Runs only on the first launch, because "makeDefaultNotebook" is set to false at the end
		// of this block.
		if (prefs.getBoolean("makeDefaultNotebook", true)) {
			PreferenceManager.setDefaultValues(this, R.xml.mypref, false);
			// Creates the index of notebooks and registers the default "Notes" notebook as tab 0,
			// the one updateMenu never lets be deleted.
			notebookDb = openOrCreateDatabase("Notebook", Context.MODE_PRIVATE, null);
			notebookDb.execSQL("create table if not exists Notebook ( " + "notebook_name varchar(100),"
					+ "tab_number int);");
			notebookDb.execSQL("insert into Notebook values('Notes','0')");
			notebookDb.close();
			// Column order title, content, lock, lock_string is relied on by the index-based
			// getString calls in loadNote and refreshNotes.
			notesDb = openOrCreateDatabase("Notes", Context.MODE_PRIVATE, null);
			notesDb.execSQL("create table if not exists Notes"
					+ "(title varchar2(800), content varchar2(10000),lock boolean,lock_string varchar2(100));");
			notesDb.close();
			notesDb = openOrCreateDatabase("reminders", MODE_PRIVATE, null);
			notesDb.execSQL("create table if not exists reminders"
					+ "( title varchar2(800), content varchar2(10000),time long);");
			notesDb.close();
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			// Screen area in thousands of pixels picks a bucket value; for example 1080 x 1920 =
			// 2,073,600 gives 2073.6, which falls in the 2000 to 3000 range and becomes 48.
			float temp = (size.x * size.y) / 1000.0f;
			if (temp <= 100) {
				temp = 30;
			} else if (temp > 100 && temp <= 150) {
				temp = 32;
			} else if (temp > 150 && temp <= 250) {
				temp = 34;
			} else if (temp > 250 && temp <= 400) {
				temp = 35;
			} else if (temp > 400 && temp <= 450) {
				temp = 37;
			} else if (temp > 450 && temp <= 550) {
				temp = 39;
			} else if (temp > 550 && temp <= 700) {
				temp = 40;
			} else if (temp > 700 && temp <= 850) {
				temp = 42;
			} else if (temp > 850 && temp <= 1000) {
				temp = 43;
			} else if (temp > 1000 && temp <= 1200) {
				temp = 44;
			} else if (temp > 1200 && temp <= 1500) {
				temp = 45;
			} else if (temp > 1500 && temp <= 2000) {
				temp = 47;
			} else if (temp > 2000 && temp <= 3000) {
				temp = 48;
			} else if (temp > 3000 && temp <= 4000) {
				temp = 50;
			} else if (temp > 4000 && temp <= 5500) {
				temp = 51;
			} else if (temp > 5500) {
				temp = 52;
			}
			// The bucket value is stored once as an int under "display", and the commit also
			// clears the first-run flag.
			prefsEditor.putInt("display", (int) temp);
			prefsEditor.putBoolean("makeDefaultNotebook", false);
			prefsEditor.commit();
		}
	}

	private void showNotebookChooser() {
		loadNotebooks();
		android.support.v7.app.ad chooserBuilder = new android.support.v7.app.ad(this);
		// Picking an entry is handled by ChoiceClickListener; notebookNames is rebuilt just
		// before, so the list matches the Notebook table.
		chooserBuilder.a(notebookNames, new ChoiceClickListener(this));
		chooserBuilder.b().show();
	}

	private void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Locks the selected note with the given passcode
	 */
	public static void lockNote(String code, Context context) {
		// An empty passcode is rejected with a toast and nothing is written.
		if (code.equals("")) {
			Toast.makeText(context, "Empty pass code can't lock your note", Toast.LENGTH_SHORT).show();
		} else {
			// The notebook name is also the table name, so it is joined into the SQL; the passcode
			// and title are bound as arguments.
			String updateQuery = "update " + notebookName + " set lock = 'true' , lock_string = ? where title = ?";
			notesDb.execSQL(updateQuery, new Object[] { code, selectedTitle });
			Toast.makeText(context, "Locked\nPasscode: " + code, Toast.LENGTH_LONG).show();
			((MainActivity) appContext).refreshNotes();
		}
	}

	/**
	 * Checks the entered passcode and, if it matches, runs the pending action
	 */
	public static boolean checkPasscode(String entered, Context context) {
		boolean matched;
		// passcode must already have been loaded by loadNote for the selected note before this is
		// called.
		if (passcode.equals(entered)) {
			// Both "once" and "edit" pass the note and its passcode along, opening SeeNote or
			// OpenNote for a result, so onActivityResult refreshes the list afterward.
			if (pendingAction.equals("once")) {
				Intent intent = new Intent(appContext, SeeNote.class);
				intent.putExtra("title", selectedTitle);
				intent.putExtra("content", selectedContent);
				intent.putExtra("lock", selectedLock);
				intent.putExtra("notebook", notebookName);
				intent.putExtra("sec_string", passcode);
				((MainActivity) appContext).startActivityForResult(intent, 0);
			} else if (pendingAction.equals("edit")) {
				Intent intent = new Intent(appContext, OpenNote.class);
				intent.putExtra("title", selectedTitle);
				intent.putExtra("content", selectedContent);
				intent.putExtra("lock", selectedLock);
				intent.putExtra("notebook", notebookName);
				intent.putExtra("sec_string", passcode);
				((Activity) appContext).startActivityForResult(intent, 0);
			} else if (pendingAction.equals("delete")) {
				((MainActivity) appContext).confirmDelete(selectedTitle, 1);
			} else if (pendingAction.equals("export")) {
				((MainActivity) appContext).exportNotes();
			} else if (pendingAction.equals("share")) {
				((MainActivity) appContext).shareNote();
			} else if (pendingAction.equals("reminder")) {
				new NoteActions(appContext).showDateTimePicker();
			} else {
				// Any other pending action counts as unlock: the lock flag is set back to 'false'
				// and the stored passcode is cleared.
				String updateQuery = "update " + notebookName + " set lock = 'false' , lock_string = '' where title = ?";
				notesDb.execSQL(updateQuery, new Object[] { selectedTitle });
				Toast.makeText(context, "Unlocked", Toast.LENGTH_SHORT).show();
				((MainActivity) appContext).refreshNotes();
			}
			matched = true;
		} else {
			// The centered toast is tried first; if it throws, a plain toast with the same text is
			// shown instead.
			try {
				Toast toast = Toast.makeText(context, "Incorrect passcode", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} catch (Exception e) {
				Toast.makeText(context, "Incorrect passcode", Toast.LENGTH_SHORT).show();
			}
			matched = false;
		}
		return matched;
	}

	/**
	 * Creates a notebook with the given name.
	 * Returns "dismiss" when done or the name is empty, "number" when the name starts with a digit,
	 * "same" when the notebook already exists and "spec_char" when the name can't be used as a table name.
	 */
	public static String createNotebook(String name, Context context) {
		// This can be called after the index database was closed, so it is reopened under the same
		// name first.
		if (!notebookDb.isOpen()) {
			notebookDb = appContext.openOrCreateDatabase("Notebook", Context.MODE_PRIVATE, null);
		}
		String result;
		// An empty name just closes the dialog, with no notebook made.
		if (name.equals("")) {
			result = "dismiss";
		} else {
			char first = name.charAt(0);
			// The name is used unquoted as a table name in SQL, so a leading digit is refused.
			if (first >= '0' && first <= '9') {
				result = "number";
			} else {
				// These names clash with the app's own databases, so a numbered name is used
				// instead; with notebookCount 3, "Notebook" becomes "notebook3".
				if (name.equals("Notebook") || name.equals("reminders")) {
					name = "notebook" + notebookCount;
				}
				result = "spec_char";
				// Only letters, digits, '_' and '$' pass, so for example "My notes" returns
				// "spec_char".
				if (!isTableName(name)) {
					return result;
				}
				try {
					// The database and table are created before the duplicate check; because of
					// "if not exists", an existing notebook's notes are left untouched.
					SQLiteDatabase database = appContext.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
					database.execSQL("create table if not exists " + name
							+ "(title varchar2(800), content varchar2(10000),lock boolean,lock_string varchar2(100));");
					database.close();
					// Counts the current notebooks while looking for one with the same name, so
					// notebookCount becomes the next free tab number.
					Cursor cNotebook = notebookDb.rawQuery("select * from Notebook;", null);
					cNotebook.moveToFirst();
					notebookCount = cNotebook.getCount();
					while (!cNotebook.isAfterLast()) {
						if (cNotebook.getString(cNotebook.getColumnIndex("notebook_name")).equals(name)) {
							cNotebook.close();
							return "same";
						}
						cNotebook.moveToNext();
					}
					cNotebook.close();
				} catch (Exception e) {
					return result;
				}
				// The new notebook gets tab_number equal to the old count; for example, with tabs
				// 0 to 2 it gets 3 and becomes the current notebook.
				String insertQuery = "insert into Notebook values(?,?)";
				notebookDb.execSQL(insertQuery, new Object[] { name, String.valueOf(notebookCount) });
				notebookIndex = notebookCount;
				((MainActivity) appContext).refreshNotes();
				((MainActivity) appContext).updateMenu();
				((MainActivity) appContext).loadNotebooks();
				result = "dismiss";
			}
		}
		return result;
	}

	/**
	 * Returns true for an empty string, since the loop then never runs.
	 */
	private static boolean isTableName(String name) {
		for (int k = 0; k < name.length(); k++) {
			char ch = name.charAt(k);
			if (!Character.isLetterOrDigit(ch) && ch != '_' && ch != '$') {
				return false;
			}
		}
		return true;
	}

	/**
	 * Load content, lock state and passcode of the currently selected note
	 */
	final void loadNote() {
		// Reads columns by position: 1 is content, 2 is the lock flag stored as text and 3 is the
		// passcode.
		String selectQuery = "select * from " + notebookName + " WHERE title = ?;";
		Cursor cNote = notesDb.rawQuery(selectQuery, new String[] { selectedTitle });
		cNote.moveToFirst();
		selectedContent = cNote.getString(1);
		// Only the text "true" (in any case) counts as locked; anything else, including null,
		// counts as unlocked.
		selectedLock = Boolean.parseBoolean(cNote.getString(2));
		passcode = cNote.getString(3);
		cNote.close();
	}

	final void loadNotebooks() {
		// Names are collected in cursor order, so the drawer position lines up with row order
		// rather than with tab_number.
		Cursor cNotebook = notebookDb.rawQuery("select * from Notebook;", null);
		cNotebook.moveToFirst();
		notebookNames = new String[cNotebook.getCount()];
		notebookCount = 0;
		while (!cNotebook.isAfterLast()) {
			notebookNames[notebookCount] = cNotebook.getString(cNotebook.getColumnIndex("notebook_name"));
			notebookCount++;
			cNotebook.moveToNext();
		}
		cNotebook.close();
		ArrayAdapter<String> notebookAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				notebookNames);
		notebookList.setAdapter(notebookAdapter);
		// The recounted total is saved under "count" each time the list is rebuilt.
		prefsEditor.putInt("count", notebookCount);
		prefsEditor.commit();
	}

	final void setupAds() {
		adView = (AdView) findViewById(R.id.adView);
		d_2 adRequest = new com.google.android.gms.ads.f().a();
		adView.a(adRequest);
		adView.setAdListener(new BannerAdListener(this));
	}

	private void checkRateDialog() {
		try {
			// Each resume bumps the counter; with the default of 1, the first run stores 2.
			int appCount = prefs.getInt("appcount", 1) + 1;
			prefsEditor.putInt("appcount", appCount);
			prefsEditor.commit();
			// From the 50th count onward the prompt is shown only while a network is active and
			// "asktorate" is still true; any failure is just printed.
			if (appCount >= 50) {
				ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
				if (networkInfo != null && networkInfo.isConnectedOrConnecting()
						&& prefs.getBoolean("asktorate", true)) {
					android.support.v7.app.ad ratedialog = new android.support.v7.app.ad(this);
					ratedialog.a(R.string.rate_review);

					ratedialog.a("Rate", new RateYesListener(this));
					ratedialog.b("Later", new CancelClickListener(this));
					android.support.v7.app.ac dialog = ratedialog.b();
					dialog.setTitle("Rate and Review");
					dialog.show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * ignoreScroll turns saveRestoreScroll into a no-op for both saving and restoring.
	 */
	boolean drawerReady = false,ignoreScroll=false;

	final void setupDrawerListeners() {
		notebookList.setOnItemClickListener(new DrawerItemClickListener(this));
		FloatingActionButton fabCreate = (FloatingActionButton) findViewById(R.id.fabDrawer);
		fabCreate.setOnClickListener(new CreateNotebookClickListener(this));
		ImageView about = (ImageView) findViewById(R.id.about);
		about.setOnClickListener(new AboutClickListener(this));
		ImageView likeIt = (ImageView) findViewById(R.id.likeIt);
		likeIt.setOnClickListener(new RateClickListener(this));
		ImageView share = (ImageView) findViewById(R.id.share);
		share.setOnClickListener(new ShareClickListener(this));
	}

	boolean resumed = false;

	@Override
	protected void onRestart() {
		super.onRestart();
		try {
			// Reopens whichever shared database was closed while stopped; errors are ignored and
			// the refresh below runs anyway.
			if (!notebookDb.isOpen()) {
				notebookDb = openOrCreateDatabase("Notebook", MODE_PRIVATE, null);
			}
			if (!notesDb.isOpen()) {
				notesDb = openOrCreateDatabase(notebookName, MODE_PRIVATE, null);
			}
		} catch (Exception e) {

		}
		refreshNotes();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The rate prompt check runs on every resume, which also advances the launch counter.
		resumed = false;
		if (adView != null) {
			adView.a();
		}
		checkRateDialog();
	}

	/**
	 * Update notes list from the database and show them in the notesList ListView
	 */
	final void refreshNotes() {

		try {
			// Saves the list position first, so it can be put back after the adapter is replaced.
			saveRestoreScroll("get");
			Vector <String> title = new Vector <String>();
			Vector <String> time = new Vector <String>();
			Vector <Boolean> isLocked = new Vector <Boolean>();
			Vector <String> content = new Vector <String>();

			int i = 0;

			openNotebook();
			hasNotes = false;
			// view 1 also collects note content for the detailed layout; view 0 collects titles,
			// times and lock flags only.
			int view = prefs.getInt("view", 1);
			notesCursor.moveToFirst();
			// sort 0 orders by the stored "title\ntime" string through a TreeSet, then fetches
			// each note again by title to get its content and lock flag.
			if (prefs.getInt("sort", 0) == 0) {
				SortedSet<String> ts = new TreeSet<String>();
				while (!notesCursor.isAfterLast()) {
					ts.add(notesCursor.getString(0));
					hasNotes = true;
					notesCursor.moveToNext();
				}
				for (String string : ts) {
					String selectQuery = "select * from " + notebookName + " where title = ?";
					Cursor c = notesDb.rawQuery(selectQuery, new String[] { string });
					c.moveToFirst();
					// Title and time are split at the last newline; a stored title with no newline
					// gives -1 here, substring throws, and the catch below takes over.
					int index = string.lastIndexOf("\n");
					String pure_title = string.substring(0, index);
					String pure_time = string.substring(index + 1);
					title.add(pure_title);
					if (view == 1) {
						content.add(c.getString(1));
					}
					time.add(pure_time);
					isLocked.add(Boolean.parseBoolean(c.getString(2)));
					c.close();
					hasNotes = true;
				}
			} else if (prefs.getInt("sort", 0) == 1) {
				// sort 1 walks the cursor from its last row back to its first.
				notesCursor.moveToLast();
				while (!notesCursor.isBeforeFirst()) {
					String string = notesCursor.getString(0);
					int index = string.lastIndexOf("\n");
					String pure_title = string.substring(0, index);
					String pure_time = string.substring(index + 1);
					title.add(pure_title);
					if (view == 1) {
						content.add(notesCursor.getString(1));
					}
					time.add(pure_time);
					isLocked.add(Boolean.parseBoolean(notesCursor.getString(2)));
					hasNotes = true;
					notesCursor.moveToPrevious();
				}
			} else {
				// Any other sort value keeps the cursor's own row order.
				while (!notesCursor.isAfterLast()) {
					String string = notesCursor.getString(0);
					int index = string.lastIndexOf("\n");
					String pure_title = string.substring(0, index);
					String pure_time = string.substring(index + 1);
					title.add(pure_title);
					if (view == 1) {
						content.add(notesCursor.getString(1));
					}
					time.add(pure_time);
					isLocked.add(Boolean.parseBoolean(notesCursor.getString(2)));
					hasNotes = true;
					notesCursor.moveToNext();
				}
			}
			Iterator<String> titleIT = title.iterator();
			Iterator<String> timeIT = time.iterator();
			Iterator<Boolean> isLockedIT = isLocked.iterator();
			Iterator<String> contentIT = null;
			if (view == 1) {
				contentIT = content.iterator();
			}
			// Arrays are sized from the cursor row count and filled in the order the vectors were
			// built.
			String[] titleText = new String[notesCursor.getCount()];
			String[] contentText = new String[notesCursor.getCount()];
			String[] timeText = new String[notesCursor.getCount()];
			boolean[] locked = new boolean[notesCursor.getCount()];
			while (titleIT.hasNext()) {
				titleText[i] = titleIT.next();
				if (view == 1) {
					contentText[i] = contentIT.next();
				}
				timeText[i] = timeIT.next();
				locked[i] = isLockedIT.next();
				i++;
			}
			// The old adapter's database is closed before a new adapter takes its place.
			if (notesAdapter != null) {
				notesAdapter.database.close();
			}
			if (view == 0) {
				notesAdapter = new NoteListAdapter(this, titleText, timeText, locked);
			} else {
				notesAdapter = new NoteListAdapter(this, titleText, contentText, timeText, locked);
			}
			notesList.setAdapter(notesAdapter);
			updateMenu();
			saveRestoreScroll("set");
		} catch (Exception e) {
			// On any failure, sort is forced to 1 and the activity is restarted with its own
			// intent.
			prefsEditor.putInt("sort", 1);
			prefsEditor.commit();
			Intent intent = getIntent();
			finish();
			startActivity(intent);
		}
	}

	int scrollPosition, scrollOffset;

	/**
	 * "get" records the first visible row and its pixel offset below the list padding; any other
	 * value scrolls back to that saved spot.
	 */
	private void saveRestoreScroll(String work) {
		if(!ignoreScroll){
			if (work.equals("get")) {
				scrollPosition = notesList.getFirstVisiblePosition();
				View v = notesList.getChildAt(0);
				// If no child view exists yet, the offset is 0.
				scrollOffset = (v == null) ? 0 : v.getTop() - notesList.getPaddingTop();
			} else {
				notesList.setSelectionFromTop(scrollPosition, scrollOffset);
			}
		}
	}
	/**
	 * The mode is stored under "security" before the passcode dialog opens; unlockDialog does the
	 * same with "unlock".
	 */
	final void lockDialog() {
		prefsEditor.putString("security", "lock");
		prefsEditor.commit();
		PasscodeDialog passcodeDialog = new PasscodeDialog(this);
		passcodeDialog.setTitle("Lock");
		passcodeDialog.show();
	}

	final void unlockDialog() {
		prefsEditor.putString("security", "unlock");
		prefsEditor.commit();
		PasscodeDialog passcodeDialog = new PasscodeDialog(this);
		passcodeDialog.setTitle("Unlock");
		passcodeDialog.show();
	}

	/**
	 * whichNote 1 asks about one note, 2 asks about all notes in this notebook, and any other
	 * value does nothing.
	 */
	void confirmDelete(String note, int whichNote) {
		if (whichNote == 1) {
			android.support.v7.app.ad adb = new android.support.v7.app.ad(this);
			adb.b("Delete this note?");
			adb.a("Yes", new DeleteClickListener(this, note));
			adb.b("No", new CancelClickListener(this));
			android.support.v7.app.ac dialog = adb.b();
			dialog.setTitle("Delete");
			dialog.a(android.R.drawable.ic_menu_delete);
			dialog.show();
		} else if (whichNote == 2) {
			// The delete-all prompt only appears when the last refresh found notes; otherwise a
			// toast says there are none.
			if (hasNotes) {
				android.support.v7.app.ad adb = new android.support.v7.app.ad(this);
				adb.b("You really want to delete all your notes of this notebook?");
				adb.a("Yes", new DeleteAllYesListener(this));
				adb.b("No", new CancelClickListener(this));
				android.support.v7.app.ac dialog = adb.b();
				dialog.setTitle("Delete");
				dialog.a(android.R.drawable.ic_menu_delete);
				dialog.show();
			} else {
				Toast.makeText(getApplicationContext(), "no notes to delete", Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * Leaves notesCursor open over every row of the current notebook's table, positioned at the
	 * first row, for refreshNotes to read; errors are swallowed.
	 */
	protected void openNotebook() {
		try {
			if (notebookDb != null) {
				notebookDb.close();
			}
			notebookDb = openOrCreateDatabase("Notebook", MODE_PRIVATE, null);
			// Finds the index row whose tab_number equals notebookIndex; column 0 of that row is
			// notebook_name.
			String selectQuery = "select * from Notebook WHERE tab_number = '" + notebookIndex + "';";
			if (notesCursor != null) {
				notesCursor.close();
			}
			notesCursor = notebookDb.rawQuery(selectQuery, null);
			notesCursor.moveToFirst();
			notebookName = notesCursor.getString(0);
			Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
			toolbar.setTitle(notebookName);
			notesCursor.close();
			if (notesDb != null) {
				notesDb.close();
			}
			// The notebook name is both the database file name and the table name inside it.
			notesDb = openOrCreateDatabase(notebookName, MODE_PRIVATE, null);
			selectQuery = "select * from " + notebookName + ";";
			notesCursor = notesDb.rawQuery(selectQuery, null);
			notesCursor.moveToFirst();
			// The subtitle shows the row count of the current notebook, for example "4 notes".
			toolbar.setSubtitle(String.valueOf(notesCursor.getCount()) + " notes");
		} catch (Exception e) {

		}
	}

	/**
	 * Deletes the current notebook's row from the index, then shifts later tab numbers down so
	 * they stay contiguous; the notebook's own database is left in place.
	 */
	protected void deleteNotebook() {
		notebookDb = openOrCreateDatabase("Notebook", MODE_PRIVATE, null);
		int toDelete = 0;
		String query = "select * from Notebook where tab_number = " + notebookIndex + ";";
		Cursor cursor1 = notebookDb.rawQuery("select * from Notebook;", null);
		Cursor cursor2 = notebookDb.rawQuery(query, null);
		cursor1.moveToFirst();
		cursor2.moveToFirst();
		// Walks the full index until it reaches the row whose tab_number matches the current one,
		// and leaves cursor1 on it.
		while (!cursor1.isAfterLast()) {
			if (cursor1.getInt(cursor1.getColumnIndex("tab_number")) == cursor2.getInt(cursor1
					.getColumnIndex("tab_number"))) {
				toDelete = cursor1.getInt(cursor1.getColumnIndex("tab_number"));
				break;
			}
			cursor1.moveToNext();
		}
		query = "delete from Notebook  where tab_number = '" + toDelete + "';";
		notebookDb.execSQL(query);
		// Each remaining row from the match to the end moves the next tab number down by one; with
		// tabs 0 to 3 and index 1, tab 2 becomes 1, tab 3 becomes 2, and a final update matches
		// nothing.
		int i = 0, j = 1;
		while (!cursor1.isAfterLast()) {
			String updateQuery = "update Notebook set tab_number = '" + (toDelete + i) + "' where tab_number = '"
					+ (toDelete + j) + "'";
			notebookDb.execSQL(updateQuery);
			cursor1.moveToNext();
			i++;
			j++;
		}
		cursor1.close();
		cursor2.close();
		// The notebook before the deleted one becomes current; tab 0 is never deleted because its
		// menu item stays disabled.
		notebookIndex--;
		refreshNotes();
		loadNotebooks();
		updateMenu();
	}

	/**
	 * Needs optionsMenu, which is set only once onCreateOptionsMenu has run.
	 */
	public void updateMenu() {

		MenuItem item = optionsMenu.findItem(R.id.delete_notebook);
		// The delete item is disabled for tab 0, the default notebook.
		if (notebookIndex == 0) {
			item.setEnabled(false);
		} else {
			item.setEnabled(true);
		}
		item = optionsMenu.findItem(R.id.multiSelect);
		// Multi-select and delete-all are enabled only when the last refresh found at least one
		// note.
		if (hasNotes) {
			item.setEnabled(true);
			optionsMenu.findItem(R.id.delall).setEnabled(true);
		} else {
			item.setEnabled(false);
			optionsMenu.findItem(R.id.delall).setEnabled(false);
		}
	}

	boolean permissionPending = false;

	/**
	 * Export runs straight away when storage permission is granted; otherwise a dialog or a
	 * permission request with code 100 comes first.
	 */
	public void exportNotes() {
		int permissionCheck = android.support.v4.b.a.a((Context) this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

		if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
			if (android.support.v4.b.a.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				android.support.v7.app.ad adb = new android.support.v7.app.ad(this);
				adb.a("Need Storage Permission");
				adb.b("This app needs storage permission so it can save the text file in the storage");
				adb.a("Grant", new PermissionGrantListener(this));
				adb.b("Cancel", new CancelClickListener(this));
				adb.c();
			} else {
				// The flag stored under the permission's name tells whether a request was already
				// made; if so, a dialog using ExportRationaleGrantListener is shown instead of
				// asking directly.
				if (prefs.getBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, false)) {
					android.support.v7.app.ad adb = new android.support.v7.app.ad(this);
					adb.a("Need Storage Permission");
					adb.b("This app needs storage permission so it can save the text file in the storage");
					adb.a("Grant", new ExportRationaleGrantListener(this));
					adb.b("Cancel", new CancelClickListener(this));
					adb.c();
				} else {
					android.support.v4.b.a.a(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 100);
				}
			}
			// The flag is set after any attempt, so the next denied attempt takes the dialog path
			// above.
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
			editor.commit();
		} else {
			runExport();
		}
	}

	private void runExport() {
		NoteActions action = new NoteActions(appContext);
		action.exportNote();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent i) {
		super.onActivityResult(requestCode, resultCode, i);
		// RESULT_OK from any started screen reloads the list and menu state.
		if (resultCode == RESULT_OK) {
			refreshNotes();
			updateMenu();
		}
		// Request 101 re-checks storage permission and exports if it is now granted.
		if (requestCode == 101) {
			int permissionCheck = android.support.v4.b.a.a((Context) this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
				permissionPending = false;
				runExport();
			}
		}
	}

	@Override
	public void onBackPressed() {
		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Default back handling runs only when the drawer check at Gravity.START is false.
		if (drawerLayout.g(Gravity.START)) {
			drawerLayout.f(Gravity.START);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		optionsMenu = menu;
		updateMenu();
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		// Marks the current sort mode: 0 checks byTitle, 1 checks byDate, and any other value
		// checks byDateRev.
		case R.id.sorting: {
			if (prefs.getInt("sort", 0) == 0) {
				checkedMenuItem = optionsMenu.findItem(R.id.byTitle);
				checkedMenuItem.setChecked(true);
			} else {
				if (prefs.getInt("sort", 1) == 1) {
					checkedMenuItem = optionsMenu.findItem(R.id.byDate);
					checkedMenuItem.setChecked(true);
				} else {
					checkedMenuItem = optionsMenu.findItem(R.id.byDateRev);
					checkedMenuItem.setChecked(true);
				}
			}
			return true;
		}
		case R.id.byTitle: {
			setSort(0);
			return true;
		}
		case R.id.byDate: {
			setSort(1);
			return true;
		}
		case R.id.byDateRev: {
			setSort(2);
			return true;
		}
		case R.id.create_notebook: {
			CreateNotebookDialog nameDialog = new CreateNotebookDialog(this);
			nameDialog.setTitle("Create notebook");
			nameDialog.show();
			return true;
		}
		case R.id.delete_notebook: {
			android.support.v7.app.ad alertDialogBuilder = new android.support.v7.app.ad(this);
			String message;
			if (hasNotes) {
				message = "Do you really want to remove this notebook?\n" + "(You can retrieve your notes by creating notebook with the same name)";
			} else {
				message = "Do you really want to remove this notebook";
			}
			alertDialogBuilder.b(message);
			alertDialogBuilder.a("Yes", new ConfirmClickListener(this));
			alertDialogBuilder.b("No", new CancelClickListener(this));
			android.support.v7.app.ac alertDialog = alertDialogBuilder.b();
			alertDialog.setTitle("Delete notebook");
			alertDialog.a(android.R.drawable.ic_menu_help);
			alertDialog.show();
			return true;
		}
		case R.id.showAllNotebook: {
			showNotebookChooser();
			return true;
		}
		case R.id.view: {
			// Marks listView for view 0 and detailedView for view 1; any other stored value leaves
			// both unchecked.
			if (prefs.getInt("view", 0) == 0) {
				checkedMenuItem = optionsMenu.findItem(R.id.listView);
				checkedMenuItem.setChecked(true);
			} else {
				if (prefs.getInt("view", 1) == 1) {
					checkedMenuItem = optionsMenu.findItem(R.id.detailedView);
					checkedMenuItem.setChecked(true);
				}
			}
			return true;
		}
		case R.id.listView: {
			setView(0);
			return true;
		}
		case R.id.detailedView: {
			setView(1);
			return true;
		}
		case R.id.delall: {
			confirmDelete("delete it", 2);
			return true;
		}
		case R.id.multiSelect: {
			Intent i = new Intent(getApplicationContext(), MultiSelect.class);
			startActivityForResult(i, 0);
			return true;
		}

		case R.id.action_settings: {
			startActivity(new Intent(this, Setting.class));
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			return true;
		}
		case R.id.bAllapps: {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
			try {
				startActivity(intent);
			} catch (Exception e) {
				intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
				startActivity(intent);
			}
			return true;
		}
		default: {
			return super.onOptionsItemSelected(item);
		}
		}
	}

	private void setSort(int num) {
		// Does nothing if the mode is unchanged; otherwise it saves the mode, slides the flipper
		// to its next child and rebuilds the list.
		if (num != prefs.getInt("sort", 0)) {
			prefsEditor.putInt("sort", num);
			prefsEditor.commit();
			ViewFlipper viewFlipper = (ViewFlipper) findViewById(R.id.vf1);
			viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_left_in));
			viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_left_out));
			viewFlipper.showNext();
			refreshNotes();
		}
	}

	/**
	 * Set the view type of the list.
	 * 0 means only list of titles. 
	 * 1 means detailed view
	 */
	private void setView(int num) {
		if (num != prefs.getInt("view", 0)) {
			prefsEditor.putInt("view", num);
			prefsEditor.commit();
			ViewFlipper viewFlipper = (ViewFlipper) findViewById(R.id.vf1);
			viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_left_in));
			viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_left_out));
			viewFlipper.showNext();
			refreshNotes();
		}
	}

	final void shareNote() {
		// Removes the time suffix from the shared selectedTitle itself; for example
		// "Shopping\n12:30" becomes "Shopping" here and in every later use.
		int index = selectedTitle.lastIndexOf("\n");
		selectedTitle = selectedTitle.substring(0, index);
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		String string = selectedTitle + "\n\n" + selectedContent
				+ "\n\nFor more check this app \nhttp://play.google.com/store/apps/details?id=com.example.notes";
		intent.putExtra(Intent.EXTRA_TEXT, string);
		intent.setType("text/plain");
		// The send intent is started, and shareStarted set, only when some activity can handle it.
		if (intent.resolveActivity(getPackageManager()) != null) {
			shareStarted = true;
			startActivity(intent);
		}
	}

	@Override
	protected void onPause() {
		if (adView != null) {
			adView.b();
		}
		super.onPause();
		// The current notebook index is saved here and restored by initFields on the next create.
		prefsEditor.putInt("position", notebookIndex);
		prefsEditor.commit();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// When permissionPending is set, the export is retried as soon as the activity is back in
		// front and permission is granted.
		if (permissionPending) {
			int permissionCheck = android.support.v4.b.a.a((Context) this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
				permissionPending = false;
				runExport();
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
		case 100: {
			// Request 100 exports if the first result is granted; otherwise it shows either the
			// grant dialog or an "Unable to get Permission" toast.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				runExport();
			} else {
				if (android.support.v4.b.a.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					android.support.v7.app.ad adb = new android.support.v7.app.ad(this);
					adb.a("Need Storage Permission");
					adb.b("This app needs storage permission so it can save the text file in the storage");
					adb.a("Grant", new PermissionGrantListener(this));
					adb.b("Cancel", new CancelClickListener(this));
					adb.c();
				} else {
					Toast.makeText(getBaseContext(), "Unable to get Permission", Toast.LENGTH_LONG).show();
				}
			}
			break;
		}
		}
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.c();
		}
		// The sound pool is released when the activity is destroyed.
		soundPool.release();
		super.onDestroy();
	}
}
