/*
 * Contract for a titled filter entry with an int id, which may hold a nested list of sub
 * categories.
 */
package elsatro.inc.model;

import java.util.List;

public interface Category {

    int getId();

    void setId(int id);

    String getTitle();

    void setTitle(String title);

    List<Category> getSubCategories();

    void setSubCategories(List<Category> subCatergory);

}
