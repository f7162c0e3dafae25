package elsatro.inc.tab;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import elsatro.inc.R;
import elsatro.inc.model.Category;
import elsatro.inc.model.Filter;
import elsatro.inc.model.OnFilterSelectedListener;
import elsatro.inc.utils.BlurBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout container used to place all Bubble, text and layout manager.
 */
public abstract class BaseTabLayoutContainer extends FrameLayout {

    /**
     * Section values passed to createBubbleForCategory, one for each tab.
     */
    public static final int SECTION_WHEN = 0;
    public static final int SECTION_WHERE = 1;
    public static final int SECTION_WHAT = 2;

    protected int whenId;
    protected int whereId;
    protected int whatId;
    protected int idCategory;

    protected FrameLayout mainContainer;
    protected LinearLayout bubbleContainer;
    protected LinearLayout tabsContainer;
    protected LinearLayout tabWhen;
    protected LinearLayout tabWhere;
    protected LinearLayout tabwhat;
    protected TextView whenSubtitle;
    protected TextView whereSubtitle;
    protected TextView whatSubtitle;
    protected Context context;
    protected int numBubblesLoadedInMemory;

    protected OnFilterSelectedListener listener;
    protected List<String> selectedElementList;
    protected List<View> bubbleListInMemory;
    protected ImageView imageViewBackground;
    private ViewGroup viewGroup;
    protected Filter filter;
    private int heightFirstBubble;
    private View bubblesView;

    public BaseTabLayoutContainer(Context context) {
        this(context, null);
    }

    public BaseTabLayoutContainer(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The tab layout is attached to this view. The bubble overlay is inflated on its own and only
     * shown once addBubblesView puts it in the root group.
     */
    public BaseTabLayoutContainer(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_tab_layout_container, this, true);
        initComponent(view);
    }

    /**
     * initViews must run first, because initListeners sets listeners on the views it finds.
     */
    private void initComponent(View view) {
        initViews(view);
        initListeners();
        initObjects();
    }

    private void initObjects() {
        bubbleListInMemory = new ArrayList<>();
        selectedElementList = new ArrayList<>();
    }

    /**
     * Method used to initialize all the listeners in the components.
     */
    private void initListeners() {
        // The filter is read at click time, so addItems must be called before any tab is tapped.
        tabWhen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                createBubbleForCategory(SECTION_WHEN, filter.getWhen(), Gravity.START);
            }
        });
        tabWhere.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                createBubbleForCategory(SECTION_WHERE, filter.getWhere(), Gravity.CENTER_HORIZONTAL);
            }
        });
        tabwhat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                createBubbleForCategory(SECTION_WHAT, filter.getWhat(), Gravity.END);
            }
        });
        // A tap on the backdrop around the bubbles removes them and hides the container.
        mainContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeBubbles();
            }
        });
    }

    /**
     * Method used to initialize all the components in the screen.
     *
     * @param view {@link View} to be initialize.
     */
    private void initViews(View view) {
        // Inflated with no parent, so its layout params come from addBubblesView.
        LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        bubblesView = vi.inflate(R.layout.layout_bubbles, null);
        // This hides the whole overlay but leaves the bubbles in bubbleContainer.
        bubblesView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                bubblesView.setVisibility(View.GONE);
            }
        });

        // These three views live in the overlay, while the tabs below come from this view's own
        // layout.
        mainContainer = bubblesView.findViewById(R.id.mainContainer);
        bubbleContainer = bubblesView.findViewById(R.id.bubbleContainer);
        imageViewBackground = bubblesView.findViewById(R.id.imageViewBackground);

        tabsContainer = view.findViewById(R.id.tabContainer);
        tabWhen = view.findViewById(R.id.tabWhen);
        tabWhere = view.findViewById(R.id.tabWhere);
        tabwhat = view.findViewById(R.id.tabWhat);
        whenSubtitle = view.findViewById(R.id.whenSubTitle);
        whereSubtitle = view.findViewById(R.id.whereSubtitle);
        whatSubtitle = view.findViewById(R.id.whatSubtitle);
    }

    /**
     * Method used to add elements to the TabLayout.
     *
     * @param filter {@link Filter} with the bubble elements.
     */
    public void addItems(Filter filter) {
        this.filter = filter;
    }

    /**
     * Method used to create the right {@link BubbleTextView} and set the clicklistener.
     *
     * @param section      Current section. SECTION_WHEN, SECTION_WHERE or SECTION_WHAT
     * @param categoryList {@link List} of {@link Category} with the info to create all the bubbles.
     * @param gravity      {@link Gravity} params to set up the {@link BubbleTextView}.
     */
    protected abstract void createBubbleForCategory(final int section, final List<? extends Category> categoryList, final int gravity);

    /**
     * Method used to create all the bubbles for a {@link BubbleTextView} and set them to the {@link BaseTabLayoutContainer}.
     *
     * @param bubbleTextView {@link BubbleTextView}
     * @param section        Current section. SECTION_WHEN, SECTION_WHERE or SECTION_WHAT
     * @param categoryList   {@link List} of {@link Category} with the info to create all the bubbles.
     * @param gravity        {@link Gravity} params to set up the {@link BubbleTextView}.
     */
    protected abstract void createBubbleForSubCategory(final BubbleTextView bubbleTextView, final int section, final List<? extends Category> categoryList, final int gravity);

    /**
     * Method used to remove all the bubbles.
     */
    public void removeBubbles() {
        // Only views tracked in bubbleListInMemory are removed. Subclasses must add every bubble
        // they create to that list.
        for (View itemToRemove : bubbleListInMemory) {
            bubbleContainer.removeView(itemToRemove);
        }
        resetInitProperties();
    }

    /**
     * Method used to check the category text lenght and if it has more than 10 characters, reduce
     * the text size to fit ok in the button.
     *
     * @param bubbleTextView {@link TextView} to check.
     */
    protected void checkwordLenghtForTextSizeChange(TextView bubbleTextView) {
        // More than 10 characters gives 10 sp. "Afternoon" has 9 characters and keeps 12 sp;
        // "Chueca - Malasaña" has 17 and drops to 10 sp.
        if (bubbleTextView.getText().length() > 10) {
            bubbleTextView.setTextSize(10f);
        } else {
            bubbleTextView.setTextSize(12f);
        }
    }

    /**
     * Run after the views are removed, so the counter and list match an empty container again.
     */
    protected void resetInitProperties() {
        numBubblesLoadedInMemory = 0;
        bubbleListInMemory.clear();
        mainContainerVisibility(false);
    }

    /**
     * Showing recaptures the blur every time. Hiding clears the background so no old image stays
     * behind.
     */
    protected void mainContainerVisibility(boolean visible) {
        if (visible) {
            mainContainer.setVisibility(VISIBLE);
            setBlurBackground();
        } else {
            mainContainer.setBackgroundResource(R.color.transparent);
            mainContainer.setVisibility(GONE);
        }
    }

    /**
     * Method used to set up a {@link OnFilterSelectedListener} callback.
     *
     * @param listener {@link OnFilterSelectedListener} wit the info to show.
     */
    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Method used to set a new title in the category button cheking all the categories and subcategories
     * and the setting up the new Id.
     *
     * @param whenId {@link BaseTabLayoutContainer} id to update.
     */
    public void setWhenId(int whenId) {
        int filterId;
        int filterSubCategoryId;
        String filterName;
        String subFilterName;

        // Sub categories are checked before the category itself. A sub category match breaks the
        // inner loop, and setting i to the size ends the outer loop after the current pass. If no
        // id matches, the stored id and the subtitle stay as they were.
        for (int i = 0; i < filter.getWhen().size(); i++) {
            filterId = filter.getWhen().get(i).getId();
            filterName = filter.getWhen().get(i).getTitle();
            // A category without sub categories holds null and has no inner loop.
            for (int e = 0; filter.getWhen().get(i).getSubCategories() != null && e < filter.getWhen().get(i).getSubCategories().size(); e++) {
                filterSubCategoryId = filter.getWhen().get(i).getSubCategories().get(e).getId();
                subFilterName = filter.getWhen().get(i).getSubCategories().get(e).getTitle();
                if (whenId == filterSubCategoryId) {
                    this.whenId = filterSubCategoryId;
                    whenSubtitle.setText(subFilterName);
                    i = filter.getWhen().size();
                    break;
                }
            }
            if (whenId == filterId) {
                this.whenId = whenId;
                whenSubtitle.setText(filterName);
                i = filter.getWhen().size();
            }
        }
    }

    /**
     * Method used to set a new title in the category button checking all the categories and setting up the new Id.
     *
     * @param whereId {@link BaseTabLayoutContainer} id to update.
     */
    public void setWhereId(int whereId) {
        int filterId;
        String filterName;
        // Only top-level ids are matched. An unknown id leaves the state unchanged.
        for (int i = 0; i < filter.getWhere().size(); i++) {
            filterId = filter.getWhere().get(i).getId();
            filterName = filter.getWhere().get(i).getTitle();
            if (whereId == filterId) {
                this.whereId = whereId;
                whereSubtitle.setText(filterName);
                i = filter.getWhere().size();
            }
        }
    }

    /**
     * Method used to set a new title in the category button checking all the categories and setting up the new Id.
     *
     * @param whatId {@link BaseTabLayoutContainer} id to update.
     */
    public void setWhatId(int whatId) {
        int filterId;
        String filterName;
        // Only top-level ids are matched. An unknown id leaves the state unchanged.
        for (int i = 0; i < filter.getWhat().size(); i++) {
            filterId = filter.getWhat().get(i).getId();
            filterName = filter.getWhat().get(i).getTitle();
            if (whatId == filterId) {
                this.whatId = whatId;
                whatSubtitle.setText(filterName);
                i = filter.getWhat().size();
            }
        }
    }

    public int getWhenId() {
        return whenId;
    }

    public int getWhereId() {
        return whereId;
    }

    public int getWhatId() {
        return whatId;
    }

    /**
     * Ids go to 0, a value no mock category uses, while the subtitles read "All".
     */
    public void resetFilter() {
        whenSubtitle.setText("All");
        whereSubtitle.setText("All");
        whatSubtitle.setText("All");
        whenId = 0;
        whereId = 0;
        whatId = 0;
        idCategory = 0;

    }

    public void setRootViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    public ViewGroup getRootViewGroup() {
        return viewGroup;
    }

    /**
     * setRootViewGroup must be called first. A second call would add a view that already has a
     * parent, which the framework rejects.
     */
    public void addBubblesView() {
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        getRootViewGroup().addView(bubblesView, relativeParams);
    }

    public void showBubblesView() {
        bubblesView.setVisibility(VISIBLE);
    }

    /**
     * Removes the bubbles and hides mainContainer, but leaves bubblesView visible.
     */
    public void hideBubblesView() {
        removeBubbles();
    }

    public void setHeightFirstBubble(int heightFirstBubble) {
        this.heightFirstBubble = heightFirstBubble;
    }

    public int getHeightFirstBubble() {
        return heightFirstBubble;
    }

    /**
     * Both INVISIBLE and GONE count as not shown.
     */
    public boolean isBubbleLayoutShowed() {
        if (bubblesView.getVisibility() == VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Method used to set the background blurred.
     */
    public void setBlurBackground() {
        // Applies to API 18 and above. Older versions get a plain translucent color.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Requires the context to be an Activity, or this cast throws.
            final Activity activity = (Activity) context;
            final View content = getRootViewGroup();
            // A width of 0 means the root is not laid out yet, so the capture waits for a layout
            // pass.
            if (content.getWidth() > 0) {
                Bitmap image = BlurBuilder.blur(content);
                imageViewBackground.setImageDrawable(new BitmapDrawable(activity.getResources(), image));
            } else {
                content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        // One capture per call: the listener removes itself after the first pass.
                        content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        Bitmap image = BlurBuilder.blur(content);
                        imageViewBackground.setImageDrawable(new BitmapDrawable(activity.getResources(), image));
                    }
                });
            }
        } else {
            imageViewBackground.setBackgroundColor(context.getResources().getColor(R.color.black_transparent));
        }
    }
}
