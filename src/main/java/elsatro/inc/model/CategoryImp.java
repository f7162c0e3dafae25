/*
 * Holds one category as an id, a title and a list of nested categories, with a getter and setter
 * for each and no checks on the values.
 */
package elsatro.inc.model;

import java.util.List;

/**
 * Plain {@link Category}. Sub categories stay null until set.
 */
public class CategoryImp implements Category {

    private int id;
    private String title;
    private List<Category> subCategories;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public List<Category> getSubCategories() {
        return subCategories;
    }

    @Override
    public void setSubCategories(List<Category> subCatergory) {
        // Keeps the caller's list itself, not a copy.
        this.subCategories = subCatergory;
    }
}
