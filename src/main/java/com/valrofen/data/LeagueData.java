/*
 * Turns the schedule's league map into array, where array[id] is the league with that id and
 * unfilled slots stay null. indexLeagues must run before array is read, and each league id must
 * not exceed the map's largest key, since that key plus one sets the length.
 */
package com.valrofen.data;

import java.io.Serializable;

public class LeagueData implements Serializable {
   
   private static final long serialVersionUID = -1941961667677389751L;
   public League[] array; //indexed by league id
   public League[] view_array;
   
   public void indexLeagues(Schedule schedule) {
      array = new League[((Integer) schedule.getLeagues().lastKey()).intValue() + 1];
      for(Object o : schedule.getLeagues().values()) {
         League league = (League)o;
         array[league.getId()] = league;
      }
   }

}
