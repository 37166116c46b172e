/*
 * Shows messages in a paged list: either every message of one category, or, when an "id" extra is
 * present, only the rows whose ID equals it. PageScrollLoader asks for pages through
 * CarApi.getMessagesByType. Each page comes back to onDataLoaded under tag 101, which appends the
 * matching rows to the shared messages list that MessageAdapter renders. To delete a message,
 * confirmDelete records deletingId and then calls CarApi.deleteMessage. When tag 102 arrives, that
 * message is removed from the local list.
 */
package cn.galtalix.car.android.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.entity.MessageDetailEntity;
import cn.galtalix.car.android.entity.RowsEntity;
import cn.galtalix.car.android.utils.AmountFormatter;
import cn.galtalix.car.android.view.ActionBarView;
import cn.galtalix.car.android.view.PageScrollLoader;
import cn.galtalix.car.android.view.sweetdialog.SweetDialog;
import cn.mingruiyun.car.chuxing.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息详情。推送通知点开时带 "id"（消息 id，可能没有），只显示这条消息；从消息类别点开时带 "typeId"、
 * "typeTitle"，分页显示该类消息。每条消息可以删除。
 */
public class MessageDetailActivity extends BaseActivity {

    /**
     * Message id from the push extra. When it is null there is no filtering, so every row of each
     * page is shown.
     */
    private String msgId;
    private final List<MessageDetailEntity> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private PageScrollLoader loader;
    private ListView listView;
    // 服务器已返回的行数（按 "id" 筛选时多于显示的行数）
    private int received;
    /**
     * ID of the message whose delete request is in flight. It is set in confirmDelete and read
     * back when tag 102 arrives.
     */
    private String deletingId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        msgId = getIntent().getStringExtra("id");
        setContentView(R.layout.activity_message_detail);
        String title = getIntent().getStringExtra("typeTitle");
        ((ActionBarView) findViewById(R.id.action_bar)).setTextViewText(title == null ? "消息详情" : title);
        final String typeId = getIntent().getStringExtra("typeId");
        listView = (ListView) findViewById(R.id.lv_messages);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        loader = new PageScrollLoader(listView, new PageScrollLoader.PageRequest() {
            @Override
            public void requestPage(int page) {
                // 类别为空时服务器返回所有类别的消息
                CarApi.getMessagesByType(context, page, typeId == null ? "" : typeId, MessageDetailActivity.this);
            }
        });
        // reload asks the loader for the first page, so onDataLoaded sees isFirstPage() as true
        // and clears any old rows.
        loader.reload();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onDataLoaded(Object tag, Object data) {
        switch ((Integer) tag) {
            case 101:
                RowsEntity<MessageDetailEntity> page = (RowsEntity<MessageDetailEntity>) data;
                // A first page replaces the list, so both the shown rows and the received count
                // restart from zero.
                if (loader.isFirstPage()) {
                    messages.clear();
                    received = 0;
                }
                // Paging progress counts every row the server returned, not just the filtered
                // ones. For example, on a 20-row page where one row matches the id, received grows
                // by 20 while messages grows by 1. The loader then compares 20 against the total
                // and still knows whether more pages remain.
                received += page.getRows().size();
                for (MessageDetailEntity message : page.getRows()) {
                    if (msgId == null || msgId.equals(message.getID())) {
                        messages.add(message);
                    }
                }
                loader.onPageLoaded(received, page.getTotal());
                break;
            case 102:
                dismissLoading();
                // Walks backwards so that removing index i does not shift the indices still to be
                // visited. Every entry with the matching ID is dropped.
                for (int i = messages.size() - 1; i >= 0; i--) {
                    if (messages.get(i).getID().equals(deletingId)) {
                        messages.remove(i);
                    }
                }
                showToast("消息已删除");
                break;
            default:
                return false;
        }
        adapter.notifyDataSetChanged();
        // The empty view is attached only after data arrives, so the empty hint does not show
        // while the first request is pending.
        listView.setEmptyView(findViewById(R.id.tv_empty));
        return true;
    }

    /**
     * Asks for confirmation. Only the confirm button dismisses the dialog, marks the message as
     * deleting, shows the loading indicator and sends the delete request.
     */
    private void confirmDelete(final MessageDetailEntity message) {
        new SweetDialog(this).setContentText("确定删除这条消息吗？").showCancelButton(true)
                .setConfirmClickListener(new SweetDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetDialog dialog) {
                        dialog.dismiss();
                        deletingId = message.getID();
                        showLoading("");
                        CarApi.deleteMessage(context, deletingId, MessageDetailActivity.this);
                    }
                }).show();
    }

    /**
     * Reads the activity's messages list directly. The notifyDataSetChanged call in onDataLoaded
     * is what makes it redraw.
     */
    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int i) {
            return messages.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position serves as the item id, since rows are looked up by index only.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            if (view == null) {
                // Rows are inflated once and then reused. Each bind overwrites every text field
                // and the delete listener, so a recycled row never keeps another message's
                // handler.
                view = LayoutInflater.from(context).inflate(R.layout.item_message_detail, parent, false);
            }
            final MessageDetailEntity message = messages.get(i);
            ((TextView) view.findViewById(R.id.tv_time)).setText(AmountFormatter.formatTime(message.getMsgLastModifyTime()));
            ((TextView) view.findViewById(R.id.tv_title)).setText(message.getTitle());
            ((TextView) view.findViewById(R.id.tv_summary)).setText(message.getSummary());
            view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDelete(message);
                }
            });
            return view;
        }
    }
}
