package elsatro.inc.tab;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import elsatro.inc.R;
import elsatro.inc.model.Category;

import java.util.List;

/**
 * Lays out filter bubbles for sections 0 (when), 1 (where) and 2 (what), marking as selected the
 * bubble whose id equals the section's current id.
 */
public class TabLayoutContainer extends BaseTabLayoutContainer{


    public TabLayoutContainer(Context context) {
        this(context, null);
    }

    public TabLayoutContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayoutContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void createBubbleForCategory(final int section, final List<? extends Category> catergoryList, final int gravity) {
        showBubblesView();
        // Deferred to a later message on the current thread's looper, so showBubblesView runs
        // before any bubble is built. The "All" bubble is always added ahead of the categories.
        new Handler().post(new Runnable() {
            @Override
            public void run() {

                //configurando o primeiro item no bubble ("All"). Ele acompanha as categorias e define os paddings para posicionar o bubble
                //em função ao TabItem onde ele é dependente
                configFirstBubbleWithAllSections(section);

                for (Category category : catergoryList) {
                    final BubbleTextView bubbleTextView = new BubbleTextView(context);
                    bubbleTextView.setText(category.getTitle());
                    bubbleTextView.setSubCatergoryList(category.getSubCategories());
                    bubbleTextView.setCurrentSection(section);
                    bubbleTextView.setCategoryId(category.getId());
                    bubbleTextView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClickCategoryBubbleTextView(v);
                        }
                    });

                    bubbleContainer.setGravity(gravity);

                    switch (section) {
                        // SECTION_WHEN compares with idCategory, which holds the last clicked
                        // category id, while whenId may hold a subcategory id.
                        case SECTION_WHEN:
                            if (idCategory == category.getId()) {
                                bubbleTextView.setSelected(true);
                            }
                            break;
                        case SECTION_WHERE:
                            if (whereId == category.getId()) {
                                bubbleTextView.setSelected(true);
                            }
                            break;
                        case SECTION_WHAT:
                            if (whatId == category.getId()) {
                                bubbleTextView.setSelected(true);
                            }
                            break;
                    }

                    bubbleContainer.addView(bubbleTextView);
                    //adicionando o filho na lista de bubbles do container principal
                    bubbleListInMemory.add(bubbleTextView);
                    //inicia a animação de abertura do bubble
                    initOpenAnimationForBubble(bubbleTextView);
                }
                //mostrando o container de bubbles
                mainContainerVisibility(true);
            }
        });
    }


    /**
     * Builds the leading "All" bubble. Its posted measurement fixes the container padding used by
     * the categories that follow.
     */
    private void configFirstBubbleWithAllSections(int section) {
        final BubbleTextView bubbleTextView = new BubbleTextView(context);
        bubbleTextView.setText("All");
        bubbleTextView.setCurrentSection(section);
        //id ZERO representa o bubble "All"
        bubbleTextView.setCategoryId(0);
        bubbleTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCategoryBubbleTextView(v);
            }
        });

        //posicionando o bubble na exata posição de relação ao tabPai, ja que é o primeiro bubble após o clique em um tabPai
        bubbleTextView.post(new Runnable() {
            @Override
            public void run() {
                //caso seja o primero bubble a ser criado então setaremos as margens dos proximos bubbles com base neste
                if (numBubblesLoadedInMemory == 0) {
                    // Runs from post so the bubble has been measured; getWidth() is 0 before
                    // layout. Example: a tab at x=100 with width 81 gives 100 + 40 = 140 (integer
                    // halving), and a bubble 60 wide gives 30. Both side paddings become 110, so
                    // the bubble centers under the tab.
                    float tabCenterWidth = tabWhen.getX() + (tabWhen.getWidth() / 2);
                    int bubbleCenterWidth = bubbleTextView.getWidth() / 2;
                    int finalPadding = (int) tabCenterWidth - bubbleCenterWidth;

                    bubbleContainer.setPadding(finalPadding, getHeightFirstBubble(), finalPadding, 0);
                    //adicionando no contador de bubles criados para que o padding seja setado apenas uma vez
                    numBubblesLoadedInMemory++;
                }
            }
        });

        // The "All" bubble is selected when the section's current id is 0. Sections outside 0–2
        // select nothing.
        switch (section) {
            case SECTION_WHEN:
                if (whenId == 0) {
                    bubbleTextView.setSelected(true);
                }
                break;
            case SECTION_WHERE:
                if (whereId == 0) {
                    bubbleTextView.setSelected(true);
                }
                break;
            case SECTION_WHAT:
                if (whatId == 0) {
                    bubbleTextView.setSelected(true);
                }
                break;
        }

        bubbleContainer.addView(bubbleTextView);
        //adicionando o filho na lista de bubbles do container principal
        bubbleListInMemory.add(bubbleTextView);
        //inicia a animação de abertura do bubble
        initOpenAnimationForBubble(bubbleTextView);
    }

    private void initOpenAnimationForBubble(BubbleTextView bubbleTextView) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.bubble_open_animation);
        bubbleTextView.startAnimation(animation);

        // Each child of the container starts half the animation's duration after the previous one.
        // The controller is replaced on every call, so the last one set applies.
        LayoutAnimationController animationController = new LayoutAnimationController(animation, 0.5f);
        bubbleContainer.setLayoutAnimation(animationController);
    }


    @Override
    protected void createBubbleForSubCategory(final BubbleTextView mainView, final int section, final List<? extends Category> subCategoryList, final int gravity) {
        // The clicked category bubble goes in first, as the header of its subcategories.
        bubbleListInMemory.add(mainView);

        bubbleContainer.addView(mainView);

        for (final Category subCategory : subCategoryList) {
            //criando um bubble para cada subcategoria
            final BubbleTextView subCategoryBubbleTextView = new BubbleTextView(context);
            subCategoryBubbleTextView.setText(subCategory.getTitle());
            subCategoryBubbleTextView.setCurrentSection(section);

            subCategoryBubbleTextView.stablishNewMargin();
            subCategoryBubbleTextView.setCategoryText(mainView.getText().toString());
            subCategoryBubbleTextView.setSubCategoryId(subCategory.getId());
            subCategoryBubbleTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickSubCategoryBubbleTextView(v);
                }
            });

            bubbleContainer.setGravity(gravity);

            switch (section) {
                case SECTION_WHEN:
                    if (whenId == subCategory.getId()) {
                        subCategoryBubbleTextView.setSelected(true);
                    }
                    break;
                case SECTION_WHERE:
                    if (whereId == subCategory.getId()) {
                        subCategoryBubbleTextView.setSelected(true);
                    }
                    break;
                case SECTION_WHAT:
                    if (whatId == subCategory.getId()) {
                        subCategoryBubbleTextView.setSelected(true);
                    }
                    break;
            }

            //posicionando o bubble na exata posição de relação ao tabPai, ja que é o primeiro bubble após o clique em um tabPai
            mainView.post(new Runnable() {
                @Override
                public void run() {
                    //caso seja o primero bubble a ser criado então setaremos as margens dos proximos bubbles com base neste
                    if (numBubblesLoadedInMemory == 0) {
                        // Same centering as the "All" bubble, but measured against mainView and
                        // with no top padding. Each subcategory posts this, yet only a run that
                        // finds the counter at 0 sets the padding.
                        float tabCenterWidth = tabWhen.getX() + (tabWhen.getWidth() / 2);
                        int bubbleCenterWidth = mainView.getWidth() / 2;
                        int finalPadding = (int) tabCenterWidth - bubbleCenterWidth;
                        bubbleContainer.setPadding(finalPadding, 0, finalPadding, 0);

                        //adicionando no contador de bubles criados para que o padding seja setado apenas uma vez
                        numBubblesLoadedInMemory++;
                    }
                }
            });

            //adicionando o bubble ao container depois do processamento atual
            new Handler().post(new Runnable() {
                // Attached in a later message, so mainView, added above, stays first in the
                // container. bubbleListInMemory gets the child immediately, so the list can hold
                // views not yet attached.
                @Override
                public void run() {
                    //adicionando bubble no final da lista
                    bubbleContainer.addView(subCategoryBubbleTextView);
                }
            });

            //adicionando o filho na lista de bubbles do container principal
            bubbleListInMemory.add(subCategoryBubbleTextView);
            initOpenAnimationForBubble(subCategoryBubbleTextView);

            mainContainerVisibility(true);
        }
        // whenId keeps the clicked category's id, the value the caller then reports to the
        // listener, until one of its subcategories is picked.
        whenId = mainView.getCategoryId();
    }


    private void onClickCategoryBubbleTextView(View v) {
        final BubbleTextView bubbleTextView = (BubbleTextView) v;

        // Removal and state updates run after the click callback returns, so the clicked bubble is
        // not removed during its own click dispatch.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                //removendo os bubbles visíveis
                removeBubbles();

                switch (bubbleTextView.getCurrentSection()) {
                    case SECTION_WHEN:
                        //categoria sem subcategorias
                        if (bubbleTextView.getSubCatergoryList() == null) {
                            whenId = bubbleTextView.getCategoryId();

                            idCategory = whenId;
                            whenSubtitle.setText(bubbleTextView.getText());
                            whenSubtitle.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in_animation));
                            checkwordLenghtForTextSizeChange(whenSubtitle);

                        } else {
                            // For a category with subcategories, the listener below gets the
                            // clicked category's id, as the subtitle shows its title.
                            whenId = bubbleTextView.getCategoryId();

                            idCategory = whenId;
                            //categoria com subcategorias: atualiza o subtitle e mostra os filhos
                            whenSubtitle.setText(bubbleTextView.getText());
                            whenSubtitle.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in_animation));
                            checkwordLenghtForTextSizeChange(whenSubtitle);
                            //desabilitando o bubble principal enquanto as subcategorias dele estiverem visíveis
                            bubbleTextView.setEnabled(false);

                            bubbleTextView.setSelected(true);
                            //mostrando as subcategorias do bubble clicado
                            createBubbleForSubCategory(bubbleTextView, SECTION_WHEN, bubbleTextView.getSubCatergoryList(), Gravity.START);
                        }
                        break;

                    case SECTION_WHERE:
                        whereSubtitle.setText(bubbleTextView.getText());
                        whereSubtitle.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in_animation));
                        checkwordLenghtForTextSizeChange(whereSubtitle);
                        whereId = bubbleTextView.getCategoryId();
                        break;

                    case SECTION_WHAT:
                        whatSubtitle.setText(bubbleTextView.getText());
                        whatSubtitle.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in_animation));
                        checkwordLenghtForTextSizeChange(whatSubtitle);
                        whatId = bubbleTextView.getCategoryId();
                        break;
                }

                //notificando o listener externo
                listener.onFilterSelected(whenId, whereId, whatId);
            }
        });
    }


    private void onClickSubCategoryBubbleTextView(View v) {
        final BubbleTextView bubbleTextView = (BubbleTextView) v;

        switch (bubbleTextView.getCurrentSection()) {
            case SECTION_WHEN:
                whenId = bubbleTextView.getSubCategoryId();
                // Joins the parent title and the subcategory title, e.g. "Music - Jazz".
                String finalSubtitle = bubbleTextView.getCategoryText() + " - " + bubbleTextView.getText();
                whenSubtitle.setText(finalSubtitle);
                whenSubtitle.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in_animation));
                checkwordLenghtForTextSizeChange(whenSubtitle);
                break;
        }

        // Removal is deferred, but the listener below is notified synchronously first with the new
        // ids. Only section 0 changes an id; other sections still notify with unchanged ids.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                //removendo os bubbles visíveis
                removeBubbles();
            }
        });

        //notificando o listener externo
        listener.onFilterSelected(whenId, whereId, whatId);
    }


}
