// Stands in for BaseRecyclerViewAdapterHelper 2.x (not served): an item of a multi-type list.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    // the view type (a key given to addItemType) of this item
    int getItemType();
}
