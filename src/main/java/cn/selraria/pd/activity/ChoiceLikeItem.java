/*
 * Holds one selectable preference: an id, a display name and a selection flag.
 * ChoiceLikeClickListener submits the ids of items whose flag is set.
 */
package cn.selraria.pd.activity;

/**
 * 喜好选项
 */
class ChoiceLikeItem {

	private int id;
	
	private String name;
	
	/**
	 * Starts as false, since the constructor leaves it unset.
	 */
	private boolean selected;

	public ChoiceLikeItem(int id, String name) {
		this.id = id;
		this.name = name;
	}
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	
}
