/*
 * Shows a list of items in a bottom-sheet dialog, optionally under a title row, through a
 * RecyclerView backed by SheetAdapter. Factory.create and newInstance fill the public fields
 * directly and attach an empty arguments Bundle. The lifecycle then runs in order: onCreateDialog
 * styles the window, onCreateView inflates the layout, and onViewCreated applies backgrounds,
 * title and adapter. The show overloads catch exceptions so none reach the caller.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.List;

import app.common.ReadTracker;
import app.common.RcApplication;
import kotlin.jvm.internal.Intrinsics;

public final class SelectionSheet<T> extends BottomSheetDialogFragment
{
  /**
   * Must be set before onViewCreated, which throws an uninitialized-property exception while it is
   * null.
   */
  public List<? extends T> items;
  /**
   * Optional; when null, onViewCreated leaves the title view untouched.
   */
  public ItemInfo titleInfo;
  public SelectionListener<T> itemListener;
  public RecyclerView recyclerView;
  /**
   * Applied to the root view in onViewCreated; newInstance swaps in the titled variant.
   */
  public int backgroundRes = R.drawable.bg_selection_sheet;
  /**
   * Read in onCreateDialog: true picks Theme_Panel, false passes theme 0 so DialogFragment uses
   * its default theme.
   */
  public boolean usePanelTheme = true;

  public Dialog onCreateDialog(Bundle paramBundle)
  {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);

    // setStyle must come before super.onCreateDialog, since the dialog is built with the style and
    // theme set at that moment.
    setStyle(DEFAULT_STYLE, usePanelTheme ? android.R.style.Theme_Panel : 0);
    Dialog localDialog = super.onCreateDialog(paramBundle);
    localDialog.setCanceledOnTouchOutside(true);
    localDialog.requestWindowFeature(1);
    Window localWindow = localDialog.getWindow();
    // getWindow can return null, so each window step, including the decor view below, is guarded
    // and skipped without a window.
    if (localWindow != null) {
      localWindow.setBackgroundDrawableResource(17170445);
    }
    if (localWindow != null) {
      localWindow.setWindowAnimations(R.style.selection_sheet_animation);
    }
    View localView = localWindow != null ? localWindow.getDecorView() : null;
    if (localView != null) {
      localView.setFocusable(true);
    }
    return localDialog;
  }

  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    Intrinsics.checkNotNullParameter(paramLayoutInflater, "inflater");
    return paramLayoutInflater.inflate(R.layout.dialog_selection_sheet, paramViewGroup, false);
  }

  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    Intrinsics.checkNotNullParameter(paramView, "view");
    super.onViewCreated(paramView, paramBundle);
    Dialog localDialog = getDialog();
    View localView;
    // The container inside the dialog gets the same resource onCreateDialog gave the window, while
    // the root view gets backgroundRes; with no dialog or container this step is skipped.
    if (localDialog != null) {
      localView = localDialog.findViewById(R.id.bottom_sheet_container);
      if (localView != null) {
        localView.setBackgroundResource(17170445);
      }
    }
    paramView.setBackgroundResource(backgroundRes);
    ItemInfo localItemInfo = titleInfo;
    if (localItemInfo != null) {
      // Not null-checked, so the layout must contain tv_sheet_title whenever titleInfo is set.
      TextView localTextView = (TextView)paramView.findViewById(R.id.tv_sheet_title);
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      localTextView.setText(localItemInfo.text);
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      localTextView.setTextColor(RcApplication.getAppValue(localItemInfo.textColor));
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      if (localItemInfo.bold) {
        localTextView.getPaint().setFakeBoldText(true);
      }
      // Visibility is set only in this branch, so without titleInfo the title keeps the layout's
      // own visibility.
      localTextView.setVisibility(View.VISIBLE);
    }
    recyclerView = ((RecyclerView)paramView.findViewById(R.id.rv_sheet_items));
    // The selection listener is a bridge holding both the adapter and this sheet, installed before
    // items are supplied.
    SheetAdapter localSheetAdapter = new SheetAdapter();
    localSheetAdapter.setSelectionListener(new SheetSelectionBridge(localSheetAdapter, this));
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    List<? extends T> localList = items;
    // throwUninitializedPropertyAccessException always throws, so the following throw null is
    // never reached.
    if (localList == null) {
      Intrinsics.throwUninitializedPropertyAccessException("items");
      throw null;
    }
    localSheetAdapter.setItems(localList);
    RecyclerView localRecyclerView = recyclerView;
    // Without an rv_sheet_items view the adapter is built but never attached.
    if (localRecyclerView != null) {
      localRecyclerView.setAdapter(localSheetAdapter);
    }
  }

  /**
   * Exceptions from DialogFragment.show are dropped, so the sheet may simply not appear with no
   * error reported.
   */
  public void show(FragmentManager manager, String paramString)
  {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    Intrinsics.checkNotNullParameter(manager, "manager");
    try
    {
      super.show(manager, paramString);
    }
    catch (Exception localException) {}
  }

  public void showNow(FragmentManager manager, String paramString)
  {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    Intrinsics.checkNotNullParameter(manager, "manager");
    try
    {
      super.showNow(manager, paramString);
    }
    catch (Exception localException) {}
  }

  /**
   * Returns the back-stack id on success, or -1 when show threw.
   */
  public int show(FragmentTransaction transaction, String paramString)
  {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    Intrinsics.checkNotNullParameter(transaction, "transaction");
    try
    {
      return super.show(transaction, paramString);
    }
    catch (Exception localException) {}
    return -1;
  }

  /**
   * Equal to DialogFragment.STYLE_NORMAL.
   */
  public static final int DEFAULT_STYLE = 0;

  /**
   * Describes a title or a row. bgRes is always bg_sheet_item, so instances differ only in text,
   * colour, bold flag and listener.
   */
  public static final class ItemInfo
  {
    public final CharSequence text;
    public final int textColor;
    public final boolean bold;
    public final int bgRes;
    public final ItemClickListener listener;

    public ItemInfo(String paramString, int paramInt, boolean paramBoolean, ItemClickListener paramItemClickListener)
    {
      Intrinsics.checkNotNullParameter(paramString, "text");
      text = paramString;
      textColor = paramInt;
      bold = paramBoolean;
      bgRes = R.drawable.bg_sheet_item;
      listener = paramItemClickListener;
    }

    public final boolean equals(Object paramObject)
    {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      if (this == paramObject) {
        return true;
      }
      if (!(paramObject instanceof ItemInfo)) {
        return false;
      }
      ItemInfo localItemInfo = (ItemInfo)paramObject;
      CharSequence localCharSequence = localItemInfo.text;
      if (!Intrinsics.areEqual(text, localCharSequence)) {
        return false;
      }
      if (textColor != localItemInfo.textColor) {
        return false;
      }
      if (bold != localItemInfo.bold) {
        return false;
      }
      if (bgRes != localItemInfo.bgRes) {
        return false;
      }
      if (!Intrinsics.areEqual(listener, localItemInfo.listener)) {
        return false;
      }
      return true;
    }

    public final int hashCode()
    {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      int i = text.hashCode();
      // Combines fields in equals order with multiplier 31: text hash h, colour 2, bold true,
      // bgRes b, no listener gives (((h*31+2)*31+1)*31+b)*31+0. The constructor rejects null text,
      // so text.hashCode needs no check.
      int j = (i * 31 + textColor) * 31;
      boolean bool = bold;
      return ((j + (bool ? 1 : 0)) * 31 + bgRes) * 31 + (listener == null ? 0 : listener.hashCode());
    }

    public final String toString()
    {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      return "ItemInfo(text=" + text + ", textColor=" + textColor + ", bold=" + bold + ", bgRes=" + bgRes + ", listener=" + listener + ')';
    }
  }

  public static final class Factory
  {
    /**
     * Rejects a null list, stores items and listener, and clears usePanelTheme so onCreateDialog
     * passes theme 0.
     */
    public static SelectionSheet create(List paramList, SelectionSheet.SelectionListener paramSelectionListener)
    {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      Intrinsics.checkNotNullParameter(paramList, "items");
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      Bundle localBundle = new Bundle();

      SelectionSheet localSelectionSheet = new SelectionSheet();
      localSelectionSheet.setArguments(localBundle);
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      localSelectionSheet.items = paramList;
      int i = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      localSelectionSheet.itemListener = paramSelectionListener;
      ReadTracker.readCount = ~(i / 13);
      localSelectionSheet.usePanelTheme = false;
      return localSelectionSheet;
    }
  }

  /**
   * Stores title and items with the titled background, keeps usePanelTheme true and leaves
   * itemListener null; a null list is not checked here and fails later in onViewCreated.
   */
  public static final SelectionSheet newInstance(ItemInfo paramItemInfo, ArrayList paramArrayList)
  {
    ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
    Bundle localBundle = new Bundle();

    SelectionSheet localSelectionSheet = new SelectionSheet();
    localSelectionSheet.setArguments(localBundle);
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    localSelectionSheet.items = paramArrayList;
    int i = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    localSelectionSheet.titleInfo = paramItemInfo;
    ReadTracker.readCount = ~(i / 13);
    localSelectionSheet.backgroundRes = R.drawable.bg_selection_sheet_titled;
    return localSelectionSheet;
  }

  public static abstract interface SelectionListener<T>
  {
    public abstract void onSelected(T paramT);
  }

  public static abstract interface ItemClickListener
  {
    public abstract void onClick();
  }

  /**
   * SheetAdapter labels non-ItemInfo rows with getText.
   */
  public static abstract interface TextProvider
  {
    public abstract String getText();
  }
}
