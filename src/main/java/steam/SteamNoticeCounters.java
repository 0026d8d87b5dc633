package steam;

/**
 * Three counters owned by one notice; each starts at zero and nothing here bounds or resets them.
 */
class SteamNoticeCounters {
    /**
     * owner instance.
     */
    final SteamPlayNotice owner;

    /**
     * First counter.
     */
    int firstCount;

    /**
     * Second counter.
     */
    int secondCount;

    /**
     * Third counter.
     */
    int thirdCount;

    /**
     * Initializes a new instance of the {@link SteamNoticeCounters} class.
     * @param Owner owner instance
     */
    SteamNoticeCounters(final SteamPlayNotice Owner) {
        owner = Owner;
        firstCount = 0;
        secondCount = 0;
        thirdCount = 0;
    }
}
