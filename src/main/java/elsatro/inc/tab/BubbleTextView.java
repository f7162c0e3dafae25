/*
 * A bold, centred TextView styled as a filter bubble that also carries the selection data for one
 * category: its ids, section, text and sub category list. The constructors chain down to the
 * three-argument one, which applies the default layout params, background, text colour state list
 * and 12 sp text size. The data setters and getters only store and return values.
 */
package elsatro.inc.tab;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import elsatro.inc.R;
import elsatro.inc.model.Category;
import elsatro.inc.utils.ScreenUtils;

import java.util.List;

public class BubbleTextView extends TextView {


    /**
     * categoryText is kept apart from the displayed text; none of these fields affects drawing.
     */
    private String categoryText;
    private int subCategoryId;
    private int categoryId;
    private int currentSection;
    private List<Category> subCatergoryList;

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initProperties();
    }

    /**
     * Method used set up the properties to the {@link BubbleTextView}.
     */
    private void initProperties() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int sizeMarg = (int) ScreenUtils.convertDpToPixel(5f, getContext());
        // Only the left margin is a raw 15 pixels. The other three are 5 dp converted to pixels,
        // so the left gap alone does not scale with screen density.
        layoutParams.setMargins(15, sizeMarg, sizeMarg, sizeMarg);
        setLayoutParams(layoutParams);
        setBackgroundResource(R.drawable.background_bubble);
        setTextColor(getResources().getColorStateList(R.color.textcolor_bubble));
        setTypeface(null, Typeface.BOLD);
        // The starting size of 12 sp matches the else branch of checkwordLenghtForTextSizeChange,
        // which switches to 10 for text longer than ten characters.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setGravity(Gravity.CENTER);
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int idCategory) {
        this.categoryId = idCategory;
    }

    public int getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(int idCatergory) {
        this.subCategoryId = idCatergory;
    }

    public int getCurrentSection() {
        return currentSection;
    }

    public void setCurrentSection(int currentSection) {
        this.currentSection = currentSection;
    }

    /**
     * Returns the stored list under a wildcard type, so entries can be read through this reference
     * but not added.
     */
    public List<? extends Category> getSubCatergoryList() {
        return subCatergoryList;
    }

    public void setSubCatergoryList(List<Category> subCatergoryList) {
        this.subCatergoryList = subCatergoryList;
    }

    public String getCategoryText() {
        return categoryText;
    }

    public void setCategoryText(String categoryText) {
        this.categoryText = categoryText;
    }

    /**
     * Replaces the layout params with new WRAP_CONTENT ones, using a 25 dp left margin and 5 dp on
     * the other sides. Any other values set on the previous params are lost.
     */
    public void stablishNewMargin() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int sizeMargin = (int) ScreenUtils.convertDpToPixel(5f, getContext());
        int sizeMarginLeft = (int) ScreenUtils.convertDpToPixel(25f, getContext());
        lp.setMargins(sizeMarginLeft, sizeMargin, sizeMargin, sizeMargin);
        setLayoutParams(lp);
    }
}
