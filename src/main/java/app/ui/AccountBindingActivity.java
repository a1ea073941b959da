/*
 * Lets the user see and change three account links, on rows labelled from the Google, phone and
 * Facebook binding strings. onCreate inflates the layout and caches the row views through
 * bindViews. onResume then reads UserConfig every time the screen comes back and sets each row's
 * text and enabled state, so changes made on the unbind screens show up. Taps go through onClick:
 * two rows open a confirm dialog that starts an unbind activity with TYPE_UNBIND. The phone row
 * opens a web page for result 99, whose phone number, token and code onActivityResult passes on to
 * BindPhoneActivity.
 */
package app.ui;

import unnamed.CacheManager;
import unnamed.UrlConfig;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.account.bind.AccountBindActivity;
import app.account.bind.FacebookBindActivity;

import com.ysl.talk.R;

import app.badge.TextView2;

import app.runtime.CallCounter;
import app.runtime.AppRuntime;

import unnamed.Dialog3;
import unnamed.BaseTitleBarActivity;
import unnamed.UserConfig;
import unnamed.TipDialog;
import unnamed.CountryCodeManager;
import unnamed.OnSelectionListener;
import unnamed.LocaleUtils;
import unnamed.TitleBarHelper;
import unnamed.CacheHelper;

/**
 * Shows the Google account, phone and Facebook binding state. The state is refreshed in onResume because
 * the unbind screens it starts can change it.
 */
public class AccountBindingActivity extends BaseTitleBarActivity
      implements View.OnClickListener {

   /**
    * Despite the names, phoneButton is the action of the row labelled with the Google string,
    * thirdPartyButton shows the bound phone number, and wechatButton is the action of the row
    * whose dialog starts FacebookBindActivity.
    */
   public TextView2 phoneButton;
   public TextView2 phoneNumberText;
   public TextView2 thirdPartyButton;
   public TextView2 wechatButton;
   /**
    * phoneLabel carries the Google label text and phoneNumberText the phone label text; neither
    * gets a click listener.
    */
   public TextView2 phoneLabel;

   /**
    * Turns a URL-encoded leading plus back into '+'. Only the lowercase '%2b' is matched and only
    * at the start, but then every occurrence is replaced: '%2b8613800000000' becomes
    * '+8613800000000', while '%2B8613800000000' is returned unchanged.
    */
   private String decodePlusSign(String str) {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      return str.startsWith("%2b")?str.replace("%2b", "+"):str;
   }

   /**
    * Must run after setContentView, as onCreate does, because it caches the views that onResume
    * later updates. phoneButton gets a starting text here that onResume replaces, and
    * thirdPartyButton gets no text until onResume.
    */
   private void bindViews() {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      this.phoneLabel = (TextView2)this.findViewById(R.id.bx);
      this.phoneLabel.setText(AppRuntime.getStringById(R.string.account_binding_google));
      this.phoneNumberText = (TextView2)this.findViewById(R.id.c1);
      this.phoneNumberText.setText(AppRuntime.getStringById(R.string.account_binding_phone));
      this.phoneButton = (TextView2)this.findViewById(R.id.bw);
      this.phoneButton.setText(AppRuntime.getStringById(R.string.fz));
      this.thirdPartyButton = (TextView2)this.findViewById(R.id.c0);
      // Only the three action views receive clicks; onClick tells them apart by view id.
      this.phoneButton.setOnClickListener(this);
      this.thirdPartyButton.setOnClickListener(this);
      TextView2 tipText = (TextView2)this.findViewById(R.id.bz);
      tipText.setText(AppRuntime.getStringById(R.string.account_binding_facebook));
      this.wechatButton = (TextView2)this.findViewById(R.id.by);
      this.wechatButton.setOnClickListener(this);
   }

   /**
    * Strips the country prefix by length only: the prefix is '+' plus the current code from
    * CountryCodeManager, and that many leading characters are dropped without checking that they
    * match. With code 86, '+8613800000000' loses 3 characters and shows as '13800000000'. An empty
    * or null number leaves the previous text in place.
    */
   private void showPhoneNumber(String phone) {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      if(!TextUtils.isEmpty(phone)) {
         String prefix = "+" + CountryCodeManager.getInstance().getCountryCode();
         phone = phone.substring(prefix.length());
         this.thirdPartyButton.setText(phone);
      }
   }

   /**
    * Confirms unlinking for the row titled with the Google unlink string. Cancelling only closes
    * the dialog, while confirming starts AccountBindActivity with TYPE set to TYPE_UNBIND; the new
    * state is read by onResume when this screen returns.
    */
   private void showUnbindPhoneDialog() {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      new TipDialog(this.getActivity());
      TipDialog dialog = new TipDialog(this.getActivity());
      dialog.setTitle(AppRuntime.getStringById(R.string.account_binding_unlink_google));
      dialog.setMessage(AppRuntime.getStringById(R.string.dr));
      dialog.setNegativeButton(AppRuntime.getStringById(R.string.hi), new OnSelectionListener() {
         public void onSelected(Dialog3 baseDialog, int which) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            baseDialog.cancel();
         }
      });
      dialog.setPositiveButton(AppRuntime.getStringById(R.string.account_binding_unbind), new OnSelectionListener() {
         public void onSelected(Dialog3 baseDialog, int which) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            Intent intent = new Intent();
            intent.setClass(AccountBindingActivity.this, AccountBindActivity.class);
            intent.putExtra("TYPE", "TYPE_UNBIND");
            AccountBindingActivity.this.startActivity(intent);
         }
      });
      dialog.show();
   }

   /**
    * Same flow for the Facebook row, differing only in its strings and in starting
    * FacebookBindActivity.
    */
   private void showUnbindThirdPartyDialog() {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      new TipDialog(this.getActivity());
      TipDialog dialog = new TipDialog(this.getActivity());
      dialog.setTitle(AppRuntime.getStringById(R.string.account_binding_unlink_facebook));
      dialog.setMessage(AppRuntime.getStringById(R.string.dt));
      dialog.setNegativeButton(AppRuntime.getStringById(R.string.hi), new OnSelectionListener() {
         public void onSelected(Dialog3 baseDialog, int which) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            baseDialog.cancel();
         }
      });
      dialog.setPositiveButton(AppRuntime.getStringById(R.string.account_binding_unbind), new OnSelectionListener() {
         public void onSelected(Dialog3 baseDialog, int which) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            Intent intent = new Intent();
            intent.setClass(AccountBindingActivity.this, FacebookBindActivity.class);
            intent.putExtra("TYPE", "TYPE_UNBIND");
            AccountBindingActivity.this.startActivity(intent);
         }
      });
      dialog.show();
   }

   /**
    * Reports page id 155 through CacheHelper.
    */
   @Override
   public void reportPageView() {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      CacheHelper.notifyUid(155);
   }

   /**
    * Request code 99 is the one onClick uses for the phone-check web page. When that page returns
    * with data, the phone number, token and code extras are copied unchanged into a new intent for
    * BindPhoneActivity. Without data nothing happens, and resultCode is not checked.
    */
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      super.onActivityResult(requestCode, resultCode, data);
      if(requestCode == 99 && data != null) {
         Intent intent = new Intent();
         intent.putExtra("phone_num", data.getStringExtra("phone_num"));
         intent.putExtra("token", data.getStringExtra("token"));
         intent.putExtra("code", data.getStringExtra("code"));
         intent.setClass(this, BindPhoneActivity.class);
         this.startActivity(intent);
      }

   }

   public void onClick(View view) {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      // phoneButton and wechatButton open their unbind dialogs. thirdPartyButton, which onResume
      // enables only when no phone is bound, opens the web page.
      switch(view.getId()) {
      case R.id.bw:
         this.showUnbindPhoneDialog();
         return;
      case R.id.by:
         this.showUnbindThirdPartyDialog();
         return;
      case R.id.c0:
         // The URL is the shared checker URL with '&type=3' appended, so it relies on the
         // configured URL already having a query part.
         Intent intent = new Intent(this, WebViewActivity.class);
         StringBuilder urlBuilder = new StringBuilder();
         urlBuilder.append(UrlConfig.mobiCheckerUrl);
         urlBuilder.append("&type=3");
         intent.putExtra("base_webview_url", urlBuilder.toString());
         // Started for a result so that onActivityResult can pick up the verified number under
         // code 99.
         this.startActivityForResult(intent, 99);
         CacheHelper.notifyUid(158);
      default:
      }
   }

   /**
    * bindViews needs the layout from setContentView, and the fields it fills are read by onResume,
    * which Android runs after onCreate.
    */
   public void onCreate(Bundle savedInstanceState) {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.bh);
      TitleBarHelper.setTitleRes(this.getTitleBar(), this, R.string.account_linked_accounts, this.titleBarTheme);
      this.bindViews();
   }

   /**
    * Closes any progress shown through CacheManager so that it does not stay up after this screen
    * is gone.
    */
   public void onDestroy() {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      super.onDestroy();
      CacheManager.dismissProgress();
   }

   /**
    * Rebuilds all three rows from UserConfig on every resume, including the return from the bind
    * and unbind screens.
    */
   public void onResume() {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      super.onResume();
      String boundPhone;
      // With a login account present, the button shows one text; otherwise it shows another and
      // the Google label is reset. It stays enabled either way.
      if(!LocaleUtils.isEmpty(UserConfig.getInstance().getLoginAccount())) {
         this.phoneButton.setEnabled(true);
         this.phoneButton.setText(AppRuntime.getStringById(R.string.dw));
      } else {
         this.phoneLabel.setText(AppRuntime.getStringById(R.string.account_binding_google));
         this.phoneButton.setEnabled(true);
         this.phoneButton.setText(AppRuntime.getStringById(R.string.dx));
      }

      // A stored number containing '-' is shown as its second segment: '86-13800000000' shows
      // '13800000000', and 'a-b-c' shows 'b'. Any other number has its leading '%2b' decoded and
      // the country prefix stripped. A bound number disables the row, which turns off the click
      // that opens the bind page. An empty one enables the row and gives it the unbound text.
      boundPhone = UserConfig.getInstance().getBoundPhone();
      if(!TextUtils.isEmpty(boundPhone)) {
         if(boundPhone.contains("-")) {
            String[] parts = boundPhone.split("-");
            this.thirdPartyButton.setText(parts[1]);
         } else {
            this.showPhoneNumber(this.decodePlusSign(boundPhone));
         }

         this.thirdPartyButton.setEnabled(false);
      } else {
         this.thirdPartyButton.setEnabled(true);
         this.thirdPartyButton.setText(AppRuntime.getStringById(R.string.dx));
      }

      // wechatButton stays enabled in every branch; only its text depends on whether a third-party
      // id is stored.
      if(!TextUtils.isEmpty(UserConfig.getInstance().getThirdPartyId())) {
         this.wechatButton.setText(AppRuntime.getStringById(R.string.dw));
         if(TextUtils.isEmpty(boundPhone)) {
            this.wechatButton.setEnabled(true);
         } else {
            this.wechatButton.setEnabled(true);
         }
      } else {
         this.wechatButton.setEnabled(true);
         this.wechatButton.setText(AppRuntime.getStringById(R.string.dx));
      }

   }

   /**
    * Reports id 156 only when the activity is finishing, not when it is merely hidden behind
    * another screen such as the unbind activities.
    */
   public void onStop() {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      super.onStop();
      if(this.isFinishing()) {
         CacheHelper.notifyUid(156);
      }

   }

   @Override
   public void onPageLeave() {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
   }
}
