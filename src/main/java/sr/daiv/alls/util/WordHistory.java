/*
 * Appends each word to one static list that lives as long as the process and is never cleared
 * here.
 */
package sr.daiv.alls.util;

import java.util.ArrayList;

/**
 * The answers the quiz has shown, in order.
 */
public class WordHistory {
	private static final ArrayList<String> words = new ArrayList<String>();

	public static void add(String word) {
		words.add(word);
	}
}
