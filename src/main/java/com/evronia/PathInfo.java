/*
 * Holds three string-to-string path maps, described in their comments as appointed paths, paths to
 * traverse from and paths to start a fuzzy search from. A flag records whether they have been
 * loaded.
 */
package com.evronia;

import java.util.HashMap;
import java.util.Map;

public class PathInfo {
	private boolean			hasLoad; 
	private Map<String,String>	appoint;	// 指定路径
	private Map<String,String>	ergodic;	// 遍历指定路径开始搜索
	private Map<String,String>	vague;		// 模糊搜索指定路径开始搜索
	/**
	 * Maps start empty rather than null, so they can be iterated at once. Getters return the live
	 * maps for filling in place; setters replace them outright.
	 */
	public PathInfo() { 
		appoint = new HashMap<String,String>(); 
		ergodic = new HashMap<String,String>(); 
		vague = new HashMap<String,String>(); 
	}
	public boolean isHasLoad() {
		return hasLoad;
	}
	public void setHasLoad(boolean hasLoad) {
		this.hasLoad = hasLoad;
	}
	public Map<String, String> getAppoint() {
		return appoint;
	}
	public void setAppoint(Map<String, String> appoint) {
		this.appoint = appoint;
	}
	public Map<String, String> getErgodic() {
		return ergodic;
	}
	public void setErgodic(Map<String, String> ergodic) {
		this.ergodic = ergodic;
	}
	public Map<String, String> getVague() {
		return vague;
	}
	public void setVague(Map<String, String> vague) {
		this.vague = vague;
	}
}
