/*
 * Holds the three category lists for when, where and what. Each list is stored and returned
 * exactly as given, with no copy or check, so a list that was never set stays null.
 */
package elsatro.inc.model;

import java.util.List;

public class Filter {

    private List<Category> when;
    private List<Category> where;
    private List<Category> what;

    public List<Category> getWhen() {
        return when;
    }

    public void setWhen(List<Category> when) {
        this.when = when;
    }

    public List<Category> getWhere() {
        return where;
    }

    public void setWhere(List<Category> where) {
        this.where = where;
    }

    public List<Category> getWhat() {
        return what;
    }

    public void setWhat(List<Category> what) {
        this.what = what;
    }
}
