/*
 * Wraps one SQLite table of sentences. onCreate builds the table and fills it from the asset file
 * in one pass; every read goes through query, which maps the selected columns to Sentence objects,
 * and every flag change goes through update. getNextSentence also keeps lastId in the object
 * between calls.
 */
package sr.daiv.alls.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

import sr.daiv.alls.model.Sentence;

/**
 * The sentences, loaded from assets/sentences.txt (id, type, Chinese, Korean, tab separated) when
 * the database is first created. learned and collected are 0 or 1; status -1 marks a sentence
 * answered in the quiz.
 */
public class SentenceStore extends SQLiteOpenHelper {
	private final Context context;
	/** The id getNextSentence returned last; the next call moves on from it. */
	private int lastId;

	public SentenceStore(Context context) {
		// Version 1; onUpgrade does nothing, so raising this number leaves the existing table and
		// rows as they are.
		super(context, "sentences.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE sentence (id INTEGER PRIMARY KEY, type INTEGER, chinese TEXT, korean TEXT,"
				+ " learned INTEGER DEFAULT 0, collected INTEGER DEFAULT 0, status INTEGER DEFAULT 0)");
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getAssets().open("sentences.txt"), "UTF-8"));
			// Each line must split into exactly four fields in column order; the split strings are
			// bound as the four parameters.
			for (String line; (line = reader.readLine()) != null;)
				db.execSQL("INSERT INTO sentence (id, type, chinese, korean) VALUES (?, ?, ?, ?)",
						line.split("\t"));
			reader.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Opens the database, which creates and fills it on first use.
	 */
	public void init(Context context) {
		getWritableDatabase();
	}

	private ArrayList<Sentence> query(String where, String... args) {
		Cursor cursor = getReadableDatabase().rawQuery(
				"SELECT id, type, chinese, korean, collected FROM sentence WHERE " + where, args);
		ArrayList<Sentence> list = new ArrayList<Sentence>();
		// Column 4, collected, becomes true only for the value 1.
		while (cursor.moveToNext())
			list.add(new Sentence(cursor.getInt(0), cursor.getInt(1), cursor.getString(2),
					cursor.getString(3), cursor.getInt(4) == 1));
		cursor.close();
		return list;
	}

	private void update(String column, int value, int id) {
		// The column name is concatenated into the SQL, so callers in this class pass only
		// learned, collected or status.
		getWritableDatabase().execSQL("UPDATE sentence SET " + column + " = ? WHERE id = ?",
				new Object[] { value, id });
	}

	/**
	 * The first sentence not learned after the one returned last, wrapping to the start; null
	 * when every sentence is learned.
	 */
	public Sentence getNextSentence() {
		// Sorting on the boolean id > lastId puts later ids first and the rest after, each group
		// by id, so past the highest unlearned id the search wraps to the lowest. Example:
		// unlearned ids 2, 5, 9 and lastId 5 give 9; with lastId 9 they give 2.
		ArrayList<Sentence> list = query("learned = 0 ORDER BY id > ? DESC, id LIMIT 1",
				String.valueOf(lastId));
		if (list.isEmpty())
			return null;
		lastId = list.get(0).getId();
		return list.get(0);
	}

	public void setLearned(int learned, int id) {
		update("learned", learned, id);
	}

	public void setCollected(int collected, int id) {
		update("collected", collected, id);
	}

	public void updateStatus(int status, int id) {
		update("status", status, id);
	}

	public ArrayList<Sentence> getLearnedSentences() {
		return query("learned = 1 ORDER BY id");
	}

	public ArrayList<Sentence> getCollectedSentences() {
		return query("collected = 1 ORDER BY id");
	}

	public ArrayList<Sentence> search(String text) {
		// The text is wrapped in % for a substring match on either language.
		return query("chinese LIKE ? OR korean LIKE ? ORDER BY id", "%" + text + "%", "%" + text + "%");
	}

	/**
	 * The sentences of one category that the quiz has not marked -1.
	 */
	public ArrayList<Sentence> getSentences(int category) {
		return query("type = ? AND status <> -1 ORDER BY id", String.valueOf(category));
	}

	/**
	 * A random sentence of the given type.
	 */
	public Sentence getQuestion(int section) {
		// When the type has no sentences, get(0) throws IndexOutOfBoundsException.
		return query("type = ? ORDER BY RANDOM() LIMIT 1", String.valueOf(section)).get(0);
	}

	/**
	 * The sentence with this id and three others of its type, shuffled.
	 */
	public ArrayList<Sentence> getQuestionOptions(int typeId, int id) {
		// The list starts with the id's own row, if present, and gains up to three others; a type
		// with fewer rows yields fewer than four.
		ArrayList<Sentence> options = query("id = ?", String.valueOf(id));
		options.addAll(query("type = ? AND id <> ? ORDER BY RANDOM() LIMIT 3",
				String.valueOf(typeId), String.valueOf(id)));
		Collections.shuffle(options);
		return options;
	}
}
