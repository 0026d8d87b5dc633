/*
 * Models one header row within a group, read from a '~'-separated line and written as a
 * self-closing <Group_Header> element.
 */
package com.valrofen.data;

import com.valrofen.util.Utils;

public class Group_Header extends Node {

	private static final long serialVersionUID = -7421446040476755291L;
	private int id;
    private int group_display_order;
	private int display_order;
	private String text;
	private boolean main;
	private Group group;

//***************************************************************************************

	@Override
	public StringBuffer appendXml(boolean flag) {
	   // flag has no effect. text must be non-null, and setGroup must have been called, because
	   // the group_display_order attribute comes from the owning group rather than from this
	   // object's own group_display_order field. text gets the same &amp; folding and &frac12;
	   // mapping as a group description.
	   StringBuffer buffy = new StringBuffer("<Group_Header"); 
	   String temp = this.text.replaceAll("&", "&amp;");
	   temp = temp.replaceAll("&amp;amp;", "&amp;");
	   temp = temp.replaceAll("\u00ab", "&frac12;");
	   temp = temp.replaceAll("\u00bd", "&frac12;");
	   temp = temp.replaceAll("\"", "&quot;");
	   buffy.append(" group_display_order=\"" + this.group.getDisplayOrder() + "\"") ;
	   buffy.append(" display_order=\"" + this.display_order + "\"") ;
	   buffy.append(" text=\"" + temp + "\"") ;
	   if(this.main) buffy.append(" main=\"true\"") ;
	   buffy.append(" />\n");
	   return buffy;
	}

//***************************************************************************************
	
	public void parse(String line) {
		// 1~1~Main Game Lines~true
		// 0 1      2          3
		// 32548~3~Special Categories~~0~0~0~0
		//   0  1            2        3 4 5 6 7

		String[] tokens = line.split("~",-1) ;
		// Only tokens 1 to 3 are read, so a line needs at least four fields; token 0 is not
		// stored. For "32548~3~Special Categories~~0~0~0~0", display_order is 3, text is Special
		// Categories, and main comes from the empty token 3.
		this.display_order = Utils.parseIntSafe(tokens[1]) ;
		this.text = nullIfEmpty(tokens[2]) ;
		this.main = isTrueText(tokens[3]) ;
	}
	
//***************************************************************************************

	public int getDisplayOrder() {
		return display_order;
	}

	public void setDisplayOrder(int display_order) {
		this.display_order = display_order;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setGroup(Group group) {
		this.group = group;
	}

	public int getGroupDisplayOrder() {
		return group_display_order;
	}

	public void setGroupDisplayOrder(int group_display_order) {
		this.group_display_order = group_display_order;
	}

	public boolean isMain() {
		return main;
	}

	public void setMain(boolean main) {
		this.main = main;
	}


	
}
