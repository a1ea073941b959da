/*
 * Lists the goods passed in the intent under "extra_buy_list" in a two-column grid, sums their
 * prices into totalPrice and shows that total. It also reads the party id from "extra_actid". It
 * asks WalletInfoLoader for a number and writes that number into countText when the callback
 * arrives. The submit button gets a BuyClickListener holding this activity. BuyDecorateCallback,
 * which also holds this activity, sets result 111 and finishes it on a successful reply.
 */
package ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;
import bottle.WalletInfoLoader;
import app.common.ReadTracker;
import app.common.RcApplication;

import com.ysl.talk.R;

import java.util.ArrayList;

import unnamed.BuyClickListener;
import unnamed.ExitDialog;
import unnamed.MessageListAdapter;
import unnamed.ShopGoodsResponse;
import unnamed.ToolbarHelper;

public class DecorateBuyActivity extends BaseActivity {

    public static final int DEFAULT_VALUE;
    /**
     * Starts at 0 and is only added to, once per item in onCreate.
     */
    public int totalPrice; //总价
    public TextView totalText;
    public TextView countText;
    public TextView submitButton;
    public RecyclerView recyclerView;
    public MessageListAdapter adapter;

    public ExitDialog dialog; 
    public int actId; //派对id
    public ArrayList<ShopGoodsResponse.Goods> buyList; //已经点的道具列表

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        recyclerView = findViewById(R.id.af8);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new MessageListAdapter();
        recyclerView.setAdapter(adapter);
        TextView tipText = findViewById(R.id.b0c);
        tipText.setText(RcApplication.getStringRes(R.string.g8));
        countText = findViewById(R.id.b0b);
        TextView totalLabel = findViewById(R.id.b4m);
        totalLabel.setText(RcApplication.getStringRes(R.string.aji));
        totalText = findViewById(R.id.b4l);
        submitButton = findViewById(R.id.au0);
        submitButton.setText(RcApplication.getStringRes(R.string.hj));
        submitButton.setOnClickListener(new BuyClickListener(this));
        ToolbarHelper.setup(getToolbar(), this, R.string.a8h, clickListener);
        // The intent must carry this extra, because buyList.size() is called below without a null
        // check. The cast to ArrayList is unchecked.
        buyList = (ArrayList<ShopGoodsResponse.Goods>) getIntent().getSerializableExtra("extra_buy_list");
        adapter.setItems(buyList);
        // Uses int arithmetic. For example, items priced 30 and 50 give totalPrice 80, shown as
        // the text "80". An empty list leaves the total at 0.
        for (int i = 0; i < buyList.size(); i++) {
            totalPrice += buyList.get(i).getPrice();
        }
        totalText.setText("" + totalPrice);
        // Falls back to 0 when the extra is absent.
        actId = getIntent().getIntExtra("extra_actid", 0);
        // The callback can arrive after onCreate has returned. Only num is used, written into
        // countText as text; recommendType and itemName are ignored.
        WalletInfoLoader.getInstance().load(new WalletInfoLoader.Callback() {
            @Override
            public final void onRewardResult(int num, int recommendType, String itemName) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                countText.setText("" + num);
            }
        });
    }
}
