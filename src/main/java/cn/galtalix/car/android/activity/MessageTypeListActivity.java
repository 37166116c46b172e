package cn.galtalix.car.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.galtalix.car.android.api.CarApi;
import cn.galtalix.car.android.entity.MessageTypeEntity;
import cn.galtalix.car.android.entity.RowsEntity;
import cn.galtalix.car.android.utils.AmountFormatter;
import cn.galtalix.car.android.view.ActionBarView;
import cn.galtalix.car.android.view.PageScrollLoader;
import cn.mingruiyun.car.chuxing.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息：消息类别列表（未读数、最新一条）；点开一类进入该类的消息详情。回到本页时重新加载未读数。
 */
public class MessageTypeListActivity extends BaseActivity {

    private final List<MessageTypeEntity> types = new ArrayList<>();
    private TypeAdapter adapter;
    private PageScrollLoader loader;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_type_list);
        ((ActionBarView) findViewById(R.id.action_bar)).setTextViewText("我的消息");
        listView = (ListView) findViewById(R.id.lv_message_types);
        adapter = new TypeAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, MessageDetailActivity.class);
                // Only type extras are passed, no "id", so the detail page lists every message of
                // the category.
                intent.putExtra("typeId", types.get(position).getTypeId());
                intent.putExtra("typeTitle", types.get(position).getTypeTitle());
                startActivity(intent);
            }
        });
        // No reload here: onResume loads on first display as well as on every return.
        loader = new PageScrollLoader(listView, new PageScrollLoader.PageRequest() {
            @Override
            public void requestPage(int page) {
                CarApi.getMessageTypes(context, page, MessageTypeListActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return from a detail page, so the unread counts shown here are fetched
        // again.
        loader.reload();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onDataLoaded(Object tag, Object data) {
        // Only reply 100 (a page of categories) is handled; other tags go back to the caller.
        if ((Integer) tag != 100) {
            return false;
        }
        RowsEntity<MessageTypeEntity> page = (RowsEntity<MessageTypeEntity>) data;
        // A reload replaces the list; later pages are appended.
        if (loader.isFirstPage()) {
            types.clear();
        }
        types.addAll(page.getRows());
        // Every row from the server is kept, so the list size is the loaded count compared with
        // the total.
        loader.onPageLoaded(types.size(), page.getTotal());
        adapter.notifyDataSetChanged();
        listView.setEmptyView(findViewById(R.id.tv_empty));
        return true;
    }

    private class TypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return types.size();
        }

        @Override
        public Object getItem(int i) {
            return types.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_message_type, parent, false);
            }
            MessageTypeEntity type = types.get(i);
            ((TextView) view.findViewById(R.id.tv_type_title)).setText(type.getTypeTitle());
            TextView unread = (TextView) view.findViewById(R.id.tv_unread);
            unread.setText(String.valueOf(type.getMsgUnReadCount()));
            // The badge is hidden when the count is zero or less.
            unread.setVisibility(type.getMsgUnReadCount() > 0 ? View.VISIBLE : View.GONE);
            ((TextView) view.findViewById(R.id.tv_summary)).setText(
                    TextUtils.isEmpty(type.getMsgSummary()) ? "暂无消息" : type.getMsgSummary());
            ((TextView) view.findViewById(R.id.tv_time)).setText(AmountFormatter.formatTime(type.getMsgLastModifyTime()));
            return view;
        }
    }
}
