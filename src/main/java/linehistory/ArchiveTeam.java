package linehistory;

/**
 * A team of an archived game, as the <ArchiveLineHistory> reply lists it: team number, game
 * number and name.
 */
public class ArchiveTeam {

    public int number;
    public int gameNumber;
    public String name;

    public ArchiveTeam(int number, int gameNumber, String name) {
        this.number = number;
        this.gameNumber = gameNumber;
        this.name = name;
    }

    @Override
    public String toString() {
        return number + " " + name;
    }
}
