/*
 * Lays out the home page as one RecyclerView list: a head row with banners and buttons, one row
 * per content block, a goods title row, the recommended goods and a final more row. Each row's
 * type is computed from its position and the sizes of the block and goods lists, so those lists
 * change only in setData and addFoot, which send the matching change notifications. View types are
 * EnumType ordinals, and these also index layoutIds. Clicks from the holders reach
 * mHolderListener, which looks up the item and passes a URL or a numeric code to the listener
 * given by the owner.
 */
package com.velnemex.wsm9580.index.adapter.index;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnemex.base.adapter.holder.HolderListMore;
import com.velnemex.base.adapter.iface.OnListMoreListener;
import com.velnemex.base.enu.EnumListMore;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.wsm9580.index.R;
import com.velnemex.wsm9580.index.info.InfoIndex;
import com.velnemex.wsm9580.index.info.InfoIndexBanner;
import com.velnemex.wsm9580.index.info.InfoIndexBody;
import com.velnemex.wsm9580.index.info.InfoIndexBodyContent;
import com.velnemex.wsm9580.index.info.InfoIndexButton;
import com.velnemex.wsm9580.index.info.InfoIndexFoot;

import java.util.ArrayList;
import java.util.List;

public class AdapterIndex extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Number of head rows before the blocks; it is subtracted when a position is turned into a
     * block or goods index.
     */
    private static final int typeHeadItemCount = 1;
    /**
     * Block ids from the server start here: block_id minus this value is the EnumType ordinal, so
     * 1001 maps to BODY1 and 1009 maps to BODY9.
     */
    private static final int typeBodyBlockIdStart = 1000;
    /**
     * The order must match EnumType, because a view type's ordinal is used directly as the index
     * into this array.
     */
    private final int[] layoutIds = {
            R.layout.wannoo_list_index_head,
            R.layout.wannoo_list_index_body1,
            R.layout.wannoo_list_index_body2,
            R.layout.wannoo_list_index_body3,
            R.layout.wannoo_list_index_body4,
            R.layout.wannoo_list_index_body5,
            R.layout.wannoo_list_index_body6,
            R.layout.wannoo_list_index_body7,
            R.layout.wannoo_list_index_body8,
            R.layout.wannoo_list_index_body9,
            R.layout.wannoo_list_index_foot_title,
            R.layout.wannoo_list_index_foot,
            R.layout.wannoo_list_more
    };

    /**
     * Taken from the index response and written onto each block before that block is bound.
     */
    private boolean isShowBodyPrice = true;
    /**
     * Set from the first page of recommended goods and passed to every goods cell.
     */
    private boolean isShowFootPrice = true;
    /**
     * State of the last row; setMoreMode updates it and rebinds that row.
     */
    private EnumListMore moreMode = EnumListMore.LOADING;
    private final OnItemClickListenerIndex mListener;
    private OnListMoreListener mMoreListener = new OnListMoreListener() {
        @Override
        public void onClick(TextView tv, EnumListMore mode) {
            // Code 999 asks the owner to load more goods; the position and button arguments carry
            // no meaning here.
            mListener.onOtherClick(999, 999, null);
        }
    };
    private OnIndexHolderClickListener mHolderListener = new OnIndexHolderClickListener() {
        @Override
        public void onHeadClick(Context context, int i, int innerPosition) {
            //0 == i：Banner点击事件；1 == i：按钮点击事件
            //按钮的type取值是1（商品列表）   2（活动商品列表）   4（不会跳转），其他为链接跳转

            if (0 == i) {
                // innerPosition indexes the banner list, which setData filled from the same
                // response that the head holder was bound with.
                InfoIndexBanner info = mListBanner.get(innerPosition);
                int type = info.getLink_type();
                String url = info.getLink_url();
                // Link type 1 sends the link field to the goods details screen; every other type
                // is opened as a web link.
                if (1 == type) {
                    ToolsSkip.toGoodsDetails(context, url);
                } else {
                    mListener.onWebClick(url);
                }
            } else if (1 == i) {
                InfoIndexButton info = mListButton.get(innerPosition);
                if (4 == info.getType()) return;
                // Button types 1 and 2 become codes 777 and 666, which the owner turns into goods
                // list screens; the button is passed along for its id and text.
                if (1 == info.getType()) {
                    mListener.onOtherClick(777, innerPosition, info);
                } else if (2 == info.getType()) {
                    mListener.onOtherClick(666, innerPosition, info);
                } else {
                    mListener.onWebClick(info.getLink());
                }
            }
        }

        @Override
        public void onBodyClick(Context context, int layoutPosition, int position) {

            // clickMore is a sentinel position for a block's more control; it is reported as code
            // 888 without looking up any content.
            if (position == HolderIndexBodyBase.clickMore) {
                mListener.onOtherClick(888, layoutPosition, null);
                return;
            }

            // A slot index past the end of the block's content list throws here and the exception
            // is ignored, so such a tap does nothing; link types other than 1 and 2 also do
            // nothing.
            try {
                InfoIndexBodyContent info = getBodyInfo(layoutPosition).getContent().get(position);
                int type = info.getLink_type();
                String url = info.getLink_url();
                if (1 == type) {
                    ToolsSkip.toGoodsDetails(context, url);
                } else if (2 == type) {
                    mListener.onWebClick(url);
                }
            } catch (IndexOutOfBoundsException e) {

            }
        }

        @Override
        public void onFootClick(Context context, int position) {
            // position is the adapter position; getFootInfo converts it to an index into the goods
            // list.
            InfoIndexFoot info = getFootInfo(position);
            ToolsSkip.toGoodsDetails(context, info.getGoods_id(),info.getDbgd_type());
        }
    };

    private final ArrayList<InfoIndexBanner> mListBanner = new ArrayList<>();
    private final ArrayList<InfoIndexButton> mListButton = new ArrayList<>();
    private final ArrayList<InfoIndexBody> mListBody = new ArrayList<>();
    private final ArrayList<InfoIndexFoot> mListFoot = new ArrayList<>();

    public AdapterIndex(OnItemClickListenerIndex listener) {
        this.mListener = listener;
    }

    /**
     * Replaces all content, including the recommended goods, so the owner has to request page 1
     * again; null info leaves every list empty, and the more row is set to NONE until goods
     * arrive.
     */
    public void setData(InfoIndex info) {
        mListBanner.clear();
        mListButton.clear();
        mListBody.clear();
        mListFoot.clear();
        if (null != info) {
            isShowBodyPrice = info.getPrice_display();
            mListBanner.addAll(info.getSwipes());
            mListButton.addAll(info.getNav());
            mListBody.addAll(info.getBlocks());
        }
        moreMode = EnumListMore.NONE;
        notifyDataSetChanged();
    }

    public void addFoot(boolean isShowPrice, List<InfoIndexFoot> list) {
        isShowFootPrice = isShowPrice;
        addFoot(list);
        // Rebinds the goods title row at position B+1, because the title row is bound according to
        // whether the goods list is empty.
        notifyItemChanged(mListBody.size() + typeHeadItemCount);
    }

    public void addFoot(List<InfoIndexFoot> list) {
        // With 3 blocks, 10 old goods and 10 new ones the count is 26, so the inserted range
        // starts at 15, where the old more row was.
        mListFoot.addAll(list);
        // The new goods sit just before the more row.
        notifyItemRangeInserted(getItemCount() - 1 - list.size(), list.size());
        // A page of fewer than 10 goods is treated as the last one and the more row becomes NONE;
        // 10 or more sets it to SUCCEED.
        setMoreMode(list.size() < 10 ? EnumListMore.NONE : EnumListMore.SUCCEED);
    }

    public void setMoreMode(EnumListMore mode) {
        moreMode = mode;
        // The more row is always at the last position.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getViewHolder(parent, viewType);
    }

    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // viewType is an EnumType ordinal from getItemViewType, and it picks both the layout and
        // the holder class.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutIds[viewType], parent, false);
        EnumType enumType = EnumType.values()[viewType];
        switch (enumType) {
            case HEAD:
                return new HolderIndexHead(view, mHolderListener);
            case BODY1:
                return new HolderIndexBody1(view, mHolderListener);
            case BODY2:
                return new HolderIndexBody2(view, mHolderListener);
            case BODY3:
                return new HolderIndexBody3(view, mHolderListener);
            case BODY4:
                return new HolderIndexBody4(view, mHolderListener);
            case BODY5:
                return new HolderIndexBody5(view, mHolderListener);
            case BODY6:
                return new HolderIndexBody6(view, mHolderListener);
            case BODY7:
                return new HolderIndexBody7(view, mHolderListener);
            case BODY8:
                return new HolderIndexBody8(view, mHolderListener);
            case BODY9:
                return new HolderIndexBody9(view, mHolderListener);
            case FOOT_TITLE:
                return new HolderIndexFootTitle(view);
            case FOOT:
                return new HolderIndexFoot(view, mHolderListener);
            default:
                // MORE is the only type not listed above, so it ends here.
                return new HolderListMore(view, mMoreListener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is computed again from the position, not read from the holder.
        EnumType type = getViewTypeByPosition(position);

        switch (type) {
            case HEAD:
                try {
                    HolderIndexHead h = (HolderIndexHead) holder;
                    h.setBanner(mListBanner);
                    h.setButton(mListButton);
                } catch (Exception e) {

                }
                break;
            case FOOT_TITLE:
                ((HolderIndexFootTitle) holder).showTitle(mListFoot.isEmpty());
                break;
            case FOOT:
                ((HolderIndexFoot) holder).setInfo(isShowFootPrice, getFootInfo(position));
                break;
            case MORE:
                ((HolderListMore) holder).setData(moreMode);
                break;
            default:
                InfoIndexBody info = getBodyInfo(position);
                // The body price flag is written onto the block object on every bind, so a new
                // value from setData reaches each row as it rebinds.
                info.setShowPrice(isShowBodyPrice);
                switch (type) {
                    case BODY1:
                        ((HolderIndexBody1) holder).setInfo(info);
                        break;
                    case BODY2:
                        ((HolderIndexBody2) holder).setInfo(info);
                        break;
                    case BODY4:
                        ((HolderIndexBody4) holder).setInfo(info);
                        break;
                    case BODY5:
                        ((HolderIndexBody5) holder).setInfo(info);
                        break;
                    case BODY6:
                        ((HolderIndexBody6) holder).setInfo(info);
                        break;
                    case BODY7:
                        ((HolderIndexBody7) holder).setInfo(info);
                        break;
                    case BODY8:
                        ((HolderIndexBody8) holder).setInfo(info);
                        break;
                    case BODY9:
                        ((HolderIndexBody9) holder).setInfo(info);
                        break;
                    // BODY3 and any type not listed above are bound as a Body3 holder.
                    case BODY3:
                    default:
                        ((HolderIndexBody3) holder).setInfo(info);
                        break;
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // With B blocks and F goods the rows are: 0 head, 1 to B blocks, B+1 title, B+2 to B+F+1
        // goods, and B+F+2 more; for B=3 and F=10 that makes 16 rows.
        return mListBody.size() + typeHeadItemCount + mListFoot.size() + 2;
    }

    public boolean isGrid(int position) {
        // Only goods rows are grid cells; the fragment gives each of them one of the two spans.
        return EnumType.FOOT == getViewTypeByPosition(position);
    }

    public boolean isCanNeedFoot(int position, int page) {
        // True once position reaches page*10 + B + 2, which is the more row when every page so far
        // returned exactly 10 goods; with no goods it is always false, so scrolling never loads
        // more before the first page arrives.
        return mListFoot.isEmpty() ? false : position >= (page * 10 + mListBody.size() + typeHeadItemCount + 1);
    }

    @Override
    public int getItemViewType(int position) {
        EnumType type = getViewTypeByPosition(position);
        return type.ordinal();
    }

    private EnumType getViewTypeByPosition(int position) {
        // The checks run in this order so that the last row is MORE even with no blocks or goods:
        // with 0 and 0 the rows are head, title and more.
        if (position == 0) {
            return EnumType.HEAD;
        } else if (position == getItemCount() - 1) {
            return EnumType.MORE;
        } else if (position == mListBody.size() + 1) {
            return EnumType.FOOT_TITLE;
        } else if (position > 0 && position < (mListBody.size() + 1)) {
            //block_id减去起始值即为对应的BODY类型
            InfoIndexBody info = getBodyInfo(position);
            return EnumType.values()[info.getBlock_id() - typeBodyBlockIdStart];
        } else
            return EnumType.FOOT;
    }

    private InfoIndexBody getBodyInfo(int position) {
        // Block rows start at position 1, so position 1 is block 0.
        return mListBody.get(position - typeHeadItemCount);
    }

    private InfoIndexFoot getFootInfo(int position) {
        // Goods start after the head, the B blocks and the title row: with 3 blocks, position 5 is
        // goods item 0.
        return mListFoot.get(position - typeHeadItemCount - mListBody.size() - 1);
    }
}
