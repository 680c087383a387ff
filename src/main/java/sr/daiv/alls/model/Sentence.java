/*
 * A plain value object for one row of the sentence table; only collected can change after
 * construction, and toString joins the id and both texts with spaces.
 */
package sr.daiv.alls.model;

/**
 * One sentence: typeId is its category, 0 to 6 in the order of the main grid's labels.
 */
public class Sentence {
	private int id;
	private int typeId;
	private String chinese;
	private String korean;
	/**
	 * Mirrors the collected column as read; setCollected changes only this object, so callers also
	 * update the store.
	 */
	private boolean collected;

	public Sentence(int id, int typeId, String chinese, String korean, boolean collected) {
		this.id = id;
		this.typeId = typeId;
		this.chinese = chinese;
		this.korean = korean;
		this.collected = collected;
	}

	public int getId() {
		return id;
	}

	public int getTypeId() {
		return typeId;
	}

	public String getChinese() {
		return chinese;
	}

	public String getKorean() {
		return korean;
	}

	public boolean isCollected() {
		return collected;
	}

	public void setCollected(boolean collected) {
		this.collected = collected;
	}

	@Override
	public String toString() {
		return id + " " + chinese + " " + korean;
	}
}
