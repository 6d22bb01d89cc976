/*
 * Top-level, expandable row of the shopping cart list for one brand. AbstractExpandableItem
 * supplies its CartLevelTwo child rows. getLevel and getItemType tell the multi-type adapter to
 * treat it as the outer group and draw it with the level-one layout.
 */
package com.mimevo.qualitygoods.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mimevo.qualitygoods.adapter.ShoppingCartAdapter;

/**
 * 购物车一级: 品牌
 */
public class CartLevelOne extends AbstractExpandableItem<CartLevelTwo> implements MultiItemEntity {
    private String title;
    /**
     * Mutable selection state of the whole brand row, kept apart from each child's checked flag.
     */
    private boolean clicked;
    private int id;
    private String uuid;
    private String pic;
    private boolean first;
    /**
     * One of only two fields that can change after construction, through setAllUseless.
     */
    private boolean allUseless;

    public String getTitle() {
        return title;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public int getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public String getPic() {
        return pic;
    }

    public boolean isFirst() {
        return first;
    }

    public boolean isAllUseless() {
        return allUseless;
    }

    public void setAllUseless(boolean allUseless) {
        this.allUseless = allUseless;
    }

    /**
     * Four parameters sit before the booleans, and the three booleans are easy to swap, so pass
     * them in this exact order.
     */
    public CartLevelOne(String title, boolean clicked, int id, String uuid, String pic, boolean first, boolean allUseless) {
        this.title = title;
        this.clicked = clicked;
        this.id = id;
        this.uuid = uuid;
        this.pic = pic;
        this.first = first;
        this.allUseless = allUseless;
    }

    @Override
    public int getLevel() {
        // Level 0 marks this as the outermost group in the adapter's expand and collapse logic.
        return 0;
    }

    @Override
    public int getItemType() {
        // Must match the view type ShoppingCartAdapter uses for brand rows.
        return ShoppingCartAdapter.ARTWORK_LEVEL_ONE;
    }
}
