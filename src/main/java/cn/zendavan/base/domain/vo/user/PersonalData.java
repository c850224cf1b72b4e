/*
 * Mutable holder for one row: a drawable id, a name, a tip, a noc string and a tag, each with a
 * getter and setter.
 */
package cn.zendavan.base.domain.vo.user;

/**
 * 个人中心的一行：图标、名字、提示、角标和点击标记
 */
public class PersonalData {
	/**
	 * An int resource id; 0 when never set.
	 */
	private int drawId;
	private String name;
	private String tip;
	private String noc;
	private int tag;

	public int getDrawId() {
		return drawId;
	}

	public void setDrawId(int drawId) {
		this.drawId = drawId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public String getNoc() {
		return noc;
	}

	public void setNoc(String noc) {
		this.noc = noc;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}
}
