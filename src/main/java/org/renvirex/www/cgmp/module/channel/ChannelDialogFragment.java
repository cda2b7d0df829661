/*
 * Runs the channel editor on working copies of the caller's lists. newInstance stores the lists in
 * the arguments, and initBar adds the bar there. onCreate copies them again into the lists that
 * both adapters show. Each edit changes those lists, notifies the adapters and queues a Runnable
 * with the positions at that moment. onDismiss replays the queue against the caller's lists, which
 * still hold the starting state, and then calls the dismiss listener. There the caller can read
 * getmChannelPosition() to open a tapped channel.
 */
package org.renvirex.www.cgmp.module.channel;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.entity.Channel;
import org.renvirex.www.cgmp.listener.OnChannelListener;

/**
 * 频道管理: my channels (tap to open, long press to drag, "×" to remove) and other channels (tap to
 * add). The dialog edits copies of the caller's lists; when it closes, each change goes to the
 * caller through OnChannelListener, in order, which moves the items in its own lists (its pages
 * follow them only then). The item's type is set to shown (3) or hidden (4) here.
 */
public class ChannelDialogFragment extends DialogFragment {
    /**
     * Argument keys: the caller's lists and the bar are kept in the arguments, so a dialog that the
     * system rebuilds after a rotation still has them.
     */
    private static final String ARG_SELECTED = "selected", ARG_UNSELECTED = "unselected",
            ARG_TITLE = "title", ARG_BAR_COLOR = "bar_color";
    /**
     * These lists are the same objects the two adapters hold, so an edit here is shown after the
     * adapters are notified.
     */
    private List<Channel> mSelectedData;
    private List<Channel> mUnSelectedData;
    private OnChannelListener mOnChannelListener;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private String mTitle;
    /**
     * This is a color value from the arguments; it is 0 when initBar was never called, since
     * Bundle.getInt defaults to 0.
     */
    private int mBarColor;
    /**
     * The my-channel position tapped to open, or -1 when none was.
     */
    private int mChannelPosition = -1;

    private ChannelAdapter mMyAdapter;
    private ChannelAdapter mOtherAdapter;
    /**
     * The changes made, told to the caller when the dialog closes.
     */
    private final List<Runnable> mChanges = new ArrayList<>();

    /**
     * The lists are copied into ArrayLists for putSerializable, so later changes to the caller's
     * lists do not reach the dialog.
     */
    public static ChannelDialogFragment newInstance(List<Channel> selectedData, List<Channel> unselectedData) {
        ChannelDialogFragment fragment = new ChannelDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_SELECTED, new ArrayList<>(selectedData));
        args.putSerializable(ARG_UNSELECTED, new ArrayList<>(unselectedData));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * getArguments() is only set by newInstance, and onCreate reads these keys, so this must be
     * called on a newInstance result before the dialog is shown.
     */
    public void initBar(String title, int color) {
        getArguments().putString(ARG_TITLE, title);
        getArguments().putInt(ARG_BAR_COLOR, color);
    }

    public void setOnChannelListener(OnChannelListener onChannelListener) {
        mOnChannelListener = onChannelListener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    /**
     * This is meant to be read from the dismiss listener; -1 means the dialog closed without a
     * channel being opened.
     */
    public int getmChannelPosition() {
        return mChannelPosition;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument lists are copied again, so they keep the starting state; a dialog rebuilt
        // after a rotation starts from the unedited lists.
        mSelectedData = new ArrayList<>((List<Channel>) getArguments().getSerializable(ARG_SELECTED));
        mUnSelectedData = new ArrayList<>((List<Channel>) getArguments().getSerializable(ARG_UNSELECTED));
        mTitle = getArguments().getString(ARG_TITLE);
        mBarColor = getArguments().getInt(ARG_BAR_COLOR);
        // The style has to be set before the dialog is created, which is why it is set in
        // onCreate.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is null when the fragment is not shown as a dialog, and then only the
        // in-layout bar is colored.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) window.setStatusBarColor(mBarColor);
        View view = inflater.inflate(R.layout.dialog_channel, container, false);
        view.findViewById(R.id.rl_channel_bar).setBackgroundColor(mBarColor);
        ((TextView) view.findViewById(R.id.tv_channel_title)).setText(mTitle);
        view.findViewById(R.id.tv_channel_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        RecyclerView rvMy = view.findViewById(R.id.rv_my_channel);
        RecyclerView rvOther = view.findViewById(R.id.rv_other_channel);
        mMyAdapter = new ChannelAdapter(mSelectedData, "×");
        mOtherAdapter = new ChannelAdapter(mUnSelectedData, "+");
        // Both grids use four columns.
        rvMy.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvOther.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvMy.setAdapter(mMyAdapter);
        rvOther.setAdapter(mOtherAdapter);
        // Dragging is allowed in all four directions, but only in my channels; a swipe flag of 0
        // disables swiping.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Each drag step reports adjacent positions, so one long drag is recorded as
                // several moves; dragging from 0 to 2, for example, records 0→1 and then 1→2.
                moveMyChannel(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(rvMy);
        return view;
    }

    /**
     * Opens the channel at this position of my channels.
     */
    void openMyChannel(int position) {
        // The position is stored before dismiss() so that the dismiss listener can already read
        // it.
        mChannelPosition = position;
        dismiss();
    }

    void moveMyChannel(final int fromPosition, final int toPosition) {
        // The item is removed first and then inserted at toPosition in the shortened list: [A,B,C]
        // moved from 0 to 2 becomes [B,C] and then [B,C,A], which is what notifyItemMoved expects.
        mSelectedData.add(toPosition, mSelectedData.remove(fromPosition));
        mMyAdapter.notifyItemMoved(fromPosition, toPosition);
        mChanges.add(new Runnable() {
            @Override
            public void run() {
                // The positions are captured when the move happens; replaying the moves in order
                // on the caller's lists repeats the same edits.
                mOnChannelListener.onItemMove(fromPosition, toPosition);
            }
        });
    }

    /**
     * My channel at this position goes to the head of the other channels.
     */
    void removeMyChannel(final int position) {
        // Removing position 2, for example, puts that channel at index 0 of the other channels, so
        // every other channel there moves down one place.
        Channel channel = mSelectedData.remove(position);
        channel.setItemType(Channel.TYPE_OTHER_CHANNEL);
        mUnSelectedData.add(0, channel);
        mChanges.add(new Runnable() {
            @Override
            public void run() {
                mOnChannelListener.onMoveToOtherChannel(position, 0);
            }
        });
        refresh();
    }

    /**
     * The other channel at this position goes to the end of my channels.
     */
    void addMyChannel(final int position) {
        Channel channel = mUnSelectedData.remove(position);
        channel.setItemType(Channel.TYPE_MY_CHANNEL);
        // The target index is read before the add, so it is the index of the new last item; with 5
        // of my channels it is 5.
        final int toPosition = mSelectedData.size();
        mSelectedData.add(channel);
        mChanges.add(new Runnable() {
            @Override
            public void run() {
                mOnChannelListener.onMoveToMyChannel(position, toPosition);
            }
        });
        refresh();
    }

    private void refresh() {
        // The whole of both lists is refreshed because an item has moved from one list to the
        // other.
        mMyAdapter.notifyDataSetChanged();
        mOtherAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // A screen whose state is saved is being torn down (a rotation): the caller is not told
        // then, and a dialog that the system rebuilds has no caller to tell.
        if (!isStateSaved()) {
            if (mOnChannelListener != null) {
                // The order matters because each recorded position refers to the lists as left by
                // the edits before it.
                for (Runnable change : mChanges) change.run();
            }
            if (mOnDismissListener != null) mOnDismissListener.onDismiss(dialog);
        }
        // The queue is cleared whether or not it was replayed, so no change is ever told twice.
        mChanges.clear();
    }

    /**
     * A single adapter class serves both grids; mAction is the text on each item's action view.
     */
    private class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Channel> mChannels;
        private final String mAction;

        ChannelAdapter(List<Channel> channels, String action) {
            mChannels = channels;
            mAction = action;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel, parent, false);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.tv_channel_name)).setText(mChannels.get(position).getmTitle());
            ((TextView) holder.itemView.findViewById(R.id.tv_channel_action)).setText(mAction);
            // Which grid the item belongs to is decided by comparing identity with mMyAdapter.
            final boolean mine = this == mMyAdapter;
            holder.itemView.findViewById(R.id.tv_channel_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than at bind time, because items
                    // move without being rebound.
                    if (mine) openMyChannel(holder.getAdapterPosition());
                    else addMyChannel(holder.getAdapterPosition());
                }
            });
            holder.itemView.findViewById(R.id.tv_channel_action).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In my channels the action removes the item; in the other channels, tapping
                    // either the name or the "+" adds it.
                    if (mine) removeMyChannel(holder.getAdapterPosition());
                    else addMyChannel(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mChannels.size();
        }
    }
}
