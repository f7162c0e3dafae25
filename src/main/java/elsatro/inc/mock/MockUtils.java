/*
 * Builds a fixed sample Filter entirely in code, with no parsing or I/O. getJsonModel calls three
 * private builders, one for each section. Each builder makes a new ArrayList of CategoryImp
 * entries, numbering the ids from 1 in display order. Only the "Today" and "Tomorrow" entries of
 * the when list get sub category lists, which two further helpers build. Every call creates fresh
 * objects, so changing one result does not affect a later one.
 */
package elsatro.inc.mock;

import elsatro.inc.model.Category;
import elsatro.inc.model.CategoryImp;
import elsatro.inc.model.Filter;

import java.util.ArrayList;
import java.util.List;

public class MockUtils {

    /**
     * Each section numbers its ids from 1, so the same id names a different entry in each list.
     * For example, id 2 is "Today", "Chueca - Malasaña" or "Nightlife" depending on the list, so
     * an id only has meaning together with its section.
     */
    public static Filter getJsonModel() {
        Filter jsonModel = new Filter();
        jsonModel.setWhen(createCatergoryWhen());
        jsonModel.setWhere(createCatergoryWhere());
        jsonModel.setWhat(createCatergoryWhat());
        return jsonModel;
    }

    /**
     * The when list has five entries, with ids 1 to 5. One CategoryImp variable is reused, but
     * each step assigns a new instance before setting its fields, so the list holds five distinct
     * objects.
     */
    private static List<Category> createCatergoryWhen() {
        List<Category> categoryImpList = new ArrayList<>();
        CategoryImp categoryImp = new CategoryImp();
        // Each top-level list starts with an "All" entry at id 1 and index 0.
        categoryImp.setId(1);
        categoryImp.setTitle("All");
        categoryImpList.add(categoryImp);

        categoryImp = new CategoryImp();
        categoryImp.setId(2);
        categoryImp.setTitle("Today");
        // Sub categories are attached only here and at "Tomorrow". The other entries keep whatever
        // CategoryImp holds by default, and setWhenId checks that value for null before searching
        // inside it.
        categoryImp.setSubCategories(createSubCategoryToday());
        categoryImpList.add(categoryImp);

        categoryImp = new CategoryImp();
        categoryImp.setId(3);
        categoryImp.setTitle("Tomorrow");
        categoryImp.setSubCategories(createSubCategoryTomorrow());
        categoryImpList.add(categoryImp);

        categoryImp = new CategoryImp();
        categoryImp.setId(4);
        categoryImp.setTitle("Weekdays");
        categoryImpList.add(categoryImp);

        categoryImp = new CategoryImp();
        categoryImp.setId(5);
        categoryImp.setTitle("Weekend");
        categoryImpList.add(categoryImp);

        return categoryImpList;
    }

    /**
     * The where list runs from id 1 to 10. setWhereId searches only these top-level entries,
     * because none of them has sub categories.
     */
    private static List<Category> createCatergoryWhere() {
        List<Category> catergoryList = new ArrayList<>();
        CategoryImp catergory = new CategoryImp();
        catergory.setId(1);
        catergory.setTitle("All");
        catergoryList.add(catergory);

        catergory = new CategoryImp();
        catergory.setId(2);
        catergory.setTitle("Chueca - Malasaña");
        catergoryList.add(catergory);

        catergory = new CategoryImp();
        catergory.setId(3);
        catergory.setTitle("La Latina");
        catergoryList.add(catergory);

        catergory = new CategoryImp();
        catergory.setId(4);
        catergory.setTitle("Barrio de Las Letras");
        catergoryList.add(catergory);

        catergory = new CategoryImp();
        catergory.setId(5);
        catergory.setTitle("Centro");
        catergoryList.add(catergory);

        catergory = new CategoryImp();
        catergory.setId(6);
        catergory.setTitle("Salamanca");
        catergoryList.add(catergory);

        catergory = new CategoryImp();
        catergory.setId(7);
        catergory.setTitle("Chamberí - Moncloa");
        catergoryList.add(catergory);

        catergory = new CategoryImp();
        catergory.setId(8);
        catergory.setTitle("Bernabeu - Chamartin");
        catergoryList.add(catergory);

        catergory = new CategoryImp();
        catergory.setId(9);
        catergory.setTitle("Resto");
        catergoryList.add(catergory);

        catergory = new CategoryImp();
        catergory.setId(10);
        catergory.setTitle("Last CategoryImp");
        catergoryList.add(catergory);
        return catergoryList;
    }

    /**
     * The what list runs from id 1 to 8, and no entry has sub categories.
     */
    private static List<Category> createCatergoryWhat() {
        List<Category> catergoryList = new ArrayList<>();
        CategoryImp catergory = new CategoryImp();
        catergory.setId(1);
        catergory.setTitle("All");
        catergoryList.add(catergory);

        catergory = new CategoryImp();
        catergory.setId(2);
        catergory.setTitle("Nightlife");
        catergoryList.add(catergory);

        catergory = new CategoryImp();
        catergory.setId(3);
        catergory.setTitle("Wellness - Sport");
        catergoryList.add(catergory);

        catergory = new CategoryImp();
        catergory.setId(4);
        catergory.setTitle("Tasting");
        catergoryList.add(catergory);

        catergory = new CategoryImp();
        catergory.setId(5);
        catergory.setTitle("Cinema - Concert");
        catergoryList.add(catergory);

        catergory = new CategoryImp();
        catergory.setId(6);
        catergory.setTitle("Theatre - Comedy");
        catergoryList.add(catergory);

        catergory = new CategoryImp();
        catergory.setId(7);
        catergory.setTitle("Culture - Fashion");
        catergoryList.add(catergory);

        catergory = new CategoryImp();
        catergory.setId(8);
        catergory.setTitle("Mix");
        catergoryList.add(catergory);
        return catergoryList;
    }

    /**
     * Sub category ids start at 10, so they never equal a when id (1 to 5). This matters because
     * setWhenId compares one id against both levels, and a clash would make that lookup ambiguous.
     * For example, id 11 resolves to "Morning" under "Today".
     */
    private static List<Category> createSubCategoryToday() {
        List<Category> subCatergoryImpList = new ArrayList<>();

        CategoryImp subCategoryImp = new CategoryImp();
        subCategoryImp.setId(10);
        subCategoryImp.setTitle("All");
        subCatergoryImpList.add(subCategoryImp);

        subCategoryImp = new CategoryImp();
        subCategoryImp.setId(11);
        subCategoryImp.setTitle("Morning");
        subCatergoryImpList.add(subCategoryImp);

        subCategoryImp = new CategoryImp();
        subCategoryImp.setId(12);
        subCategoryImp.setTitle("Afternoon");
        subCatergoryImpList.add(subCategoryImp);

        subCategoryImp = new CategoryImp();
        subCategoryImp.setId(13);
        subCategoryImp.setTitle("Evening");
        subCatergoryImpList.add(subCategoryImp);

        return subCatergoryImpList;
    }

    /**
     * Same titles as createSubCategoryToday but with ids 14 to 17. "Morning" is 11 under "Today" and
     * 15 under "Tomorrow", so an id alone tells which day was picked.
     */
    private static List<Category> createSubCategoryTomorrow() {
        List<Category> subCatergoryImpList = new ArrayList<>();

        CategoryImp subCategoryImp = new CategoryImp();
        // These ids continue after the 13 used in createSubCategoryToday, so all eight sub
        // category ids are unique.
        subCategoryImp.setId(14);
        subCategoryImp.setTitle("All");
        subCatergoryImpList.add(subCategoryImp);

        subCategoryImp = new CategoryImp();
        subCategoryImp.setId(15);
        subCategoryImp.setTitle("Morning");
        subCatergoryImpList.add(subCategoryImp);

        subCategoryImp = new CategoryImp();
        subCategoryImp.setId(16);
        subCategoryImp.setTitle("Afternoon");
        subCatergoryImpList.add(subCategoryImp);

        subCategoryImp = new CategoryImp();
        subCategoryImp.setId(17);
        subCategoryImp.setTitle("Evening");
        subCatergoryImpList.add(subCategoryImp);

        return subCatergoryImpList;
    }

}
