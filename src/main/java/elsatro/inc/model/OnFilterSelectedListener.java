package elsatro.inc.model;

/**
 * Class used to set up a listener with all the components to show filter info.
 */
public interface OnFilterSelectedListener {

    /**
     * Called with three ids from one selection, in the order declared here.
     */
    void onFilterSelected(int whenId, int whereId, int whatId);

}
