/*
 * Backs a list of sentence rows from a caller-owned ArrayList of Sentence objects. getView
 * inflates item_sentence only when no view is recycled, fills the two texts through mark, and tags
 * the play control with its Sentence so onClick knows which clip to play. Subclasses reuse the
 * list and context fields.
 */
package sr.daiv.alls.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import sr.daiv.alls.ko.R;
import sr.daiv.alls.model.Sentence;
import sr.daiv.alls.util.AudioPlayer;

/**
 * Rows of sentences, Chinese over Korean, with a play control. With highlight set, every place
 * where the query stands in a row is shown in red.
 */
public class StudyListAdapter extends BaseAdapter implements OnClickListener {
	protected final Context context;
	protected final ArrayList list;
	private final boolean highlight;
	/**
	 * The text to highlight; read only when highlight is true.
	 */
	private final String query;

	public StudyListAdapter(Context context, ArrayList list, boolean highlight) {
		this(context, list, highlight, null);
	}

	public StudyListAdapter(Context context, ArrayList list, boolean highlight, String query) {
		this.context = context;
		this.list = list;
		this.highlight = highlight;
		this.query = query;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return ((Sentence) list.get(position)).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is, so every field must be set again below.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.item_sentence, parent, false);
		Sentence sentence = (Sentence) list.get(position);
		((TextView) convertView.findViewById(R.id.chinese)).setText(mark(sentence.getChinese()));
		((TextView) convertView.findViewById(R.id.korean)).setText(mark(sentence.getKorean()));
		View play = convertView.findViewById(R.id.play);
		play.setTag(sentence);
		play.setOnClickListener(this);
		return convertView;
	}

	private CharSequence mark(String text) {
		if (!highlight)
			return text;
		SpannableString span = new SpannableString(text);
		// Scans on from the end of each match, so matches never overlap: query "aa" in "aaaa"
		// marks 0 to 2 and 2 to 4.
		for (int i = text.indexOf(query); i >= 0; i = text.indexOf(query, i + query.length()))
			span.setSpan(new ForegroundColorSpan(Color.RED), i, i + query.length(), 0);
		return span;
	}

	@Override
	public void onClick(View v) {
		// Playback goes through the shared AudioPlayer, keyed by the tagged sentence's id.
		AudioPlayer.getInstance(context).play(((Sentence) v.getTag()).getId());
	}
}
