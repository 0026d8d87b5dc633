package steam;

import java.util.Date;

/**
 * Sortable entry of a steam play notice.
 */
class SteamNoticeEntry implements Comparable {
    /**
     * owner instance.
     */
    final SteamPlayNotice owner;

    // Grouping information
    /**
     * Grouping string.
     */
    String groupKey;

    // Ordering information
    /**
     * Description used to order entries within a group.
     */
    String label;

    /**
     * Rank.
     */
    int rank;

    /**
     * Sort direction multiplier for dates, priority and category.
     */
    int sortDirection;

    /**
     * Play order.
     */
    int order;

    /**
     * Primary date.
     */
    Date startDate;

    /**
     * Secondary date.
     */
    Date endDate;

    /**
     * Priority.
     */
    int priority;

    /**
     * Category.
     */
    char category;


    /**
     * Initializes a new instance of the {@link SteamNoticeEntry} class.
     * @param Owner owner instance
     */
    SteamNoticeEntry(final SteamPlayNotice Owner) {
        super();
        owner = Owner;
    }

    /**
     * int compareTo(Object o)
     * Determine if two plays should be grouped or ordered.
     *
     * @param o Other play being compared against.
     * @return Group or member order.
     */
    @Override
    public int compareTo(final Object o) {
        // Any entry orders after null.
        if (null == o) {
            return 1;
        }
        // The other object must be a SteamNoticeEntry, or the cast throws ClassCastException.
        SteamNoticeEntry other = (SteamNoticeEntry) o;
        // If either entry is grouped, grouped entries order after ungrouped ones.
        if (null != groupKey || null != other.groupKey) {
            if (null == groupKey) {
                return -1;
            }
            if (null == other.groupKey) {
                return 1;
            }
            // If a play is grouped, first alphabetize the groups.
            int testCompare = groupKey.compareTo(other.groupKey);
            if (0 == testCompare) {
                // For plays in a group, order them by date.
                if (null == startDate || null == other.startDate) {
                    // Within a group, a missing start date on either entry makes the two entries tie.
                    return 0;
                }

                testCompare = startDate.compareTo(other.startDate);
                if (0 == testCompare) {
                    // If the dates are identical, order them by play description.
                    return label.compareTo(other.label);
                }
                // Order by opposite direction to put most recent on top.
                return -1 * testCompare;
            }
            // Otherwise return the comparison.
            return testCompare;
        } 
        // Ungrouped entries need a start date. sortDirection flips only the date, end-date,
        // priority and category steps; with -1, an earlier date returns 1 and sorts later.
        int testCompare = startDate.compareTo(other.startDate);
        if (testCompare < 0) {
            return -1 * sortDirection;
        }
        if (testCompare > 0) {
            return sortDirection;
        }
        // Rank and order always sort ascending, whatever sortDirection holds.
        if (rank < other.rank) {
            return -1;
        }
        if (rank > other.rank) {
            return 1;
        }
        if (order < other.order) {
            return -1;
        }
        if (order > other.order) {
            return 1;
        }
        // End dates are compared only when this entry has one.
        if (null != endDate) {
            testCompare = endDate.compareTo(other.endDate);
            if (testCompare < 0) {
                return -1 * sortDirection;
            }
            if (testCompare > 0) {
                return sortDirection;
            }
        }
        if (priority < other.priority) {
            return -1 * sortDirection;
        }
        if (priority > other.priority) {
            return sortDirection;
        }
        if (category < other.category) {
            return -1 * sortDirection;
        }
        if (category > other.category) {
            return sortDirection;
        }
        // Label is never consulted on the ungrouped path, so entries differing only in label tie.
        return 0;
    }

    /**
     * boolean equals(Object rhs)
     * Determine if two plays are equivalent.
     *
     * @param rhs Other play to compare against.
     * @return Equivalence.
     */
    @Override
    public boolean equals(final Object rhs) {
        if (null == rhs) {
            return false;
        }
        if (getClass() != rhs.getClass()) {
            return false;
        }
        // Equality follows the ordering: two entries are equal exactly when compareTo returns 0.
        return 0 == compareTo((SteamNoticeEntry) rhs);
    }

    /**
     * int hashCode()
     * Generate hash code for a play.
     *
     * @return Hash code.
     */
    @Override
    public int hashCode() {
        // Seed 7 and multiplier 89 fold in only fields that equal entries always share; a null
        // groupKey contributes 0.
        int hash = 7;
        hash = 89 * hash + (null != groupKey ? groupKey.hashCode() : 0);
        if (null != groupKey) {
            return hash;
        }
        hash = 89 * hash + rank;
        return 89 * hash + order;
    }
}
