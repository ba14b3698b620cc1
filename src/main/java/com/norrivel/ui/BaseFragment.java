/*
 * Base class for the app's screens, tying each fragment to the hosting MainActivity, its database
 * repository and navigation. onAttach takes the activity and repository, and onCreate uses them to
 * load the stored user records and build the dialog builder, printer, settings and a main-thread
 * handler. Subclasses post text updates to that handler and supply the toolbar, progress, title
 * and tab-selection hooks. Tab helpers build a TabLayout with custom tab views, per-tab counters
 * and a default listener that restyles tabs and records the selected position.
 */
package com.norrivel.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.norrivel.MainActivity;
import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.entities.ApiUserEntity;
import com.norrivel.entities.UsersEntity;
import com.norrivel.inteface.IRfidScan;
import com.norrivel.services.SettingsManager;
import com.norrivel.ui.printer.Print;
import com.norrivel.webservice.RetrofitBuilder;
import com.google.android.material.tabs.TabLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Also receives key events from the activity, because onAttach registers it as the keyboard event
 * handler.
 */
public abstract class BaseFragment extends Fragment implements IRfidScan {
  protected NavController navController;
  protected LayoutInflater layoutInflater;
  protected AlertDialog dialog;
  protected AlertDialog.Builder builder;
  protected UsersEntity user;
  protected ApiUserEntity apiUser;
  protected MainActivity activityMain;
  protected InputMethodManager imm;
  protected Bundle bundle;
  protected RetrofitBuilder retrofitBuilder;
  protected DatabaseRepository databaseRepository;
  protected SettingsManager settingsManager;
  protected Print print;
  /**
   * True from onCreate and again on each onResume, false after onPause, so loads can check whether
   * results should still be applied.
   */
  protected boolean isFragmentActive;
  protected DrawerLayout drawer;
  protected FrameLayout drawerContainer;
  /**
   * Stays null until setupTabLayout runs, and setupTabs and updateTabCount do nothing while it is
   * null.
   */
  protected TabLayout tabLayout = null;
  protected int tabSelected = 0;
  protected String search_query = "";
  protected String sortBy = "name";
  protected String sortOrder = "ASC";
  protected boolean viewCamera = false;
  protected int typeInput = 0;
  protected Set<Integer> checkedList = new HashSet<>(); // Выбранные элементы
  /**
   * Main-looper handler: what 1 passes msg.obj to updateProgressBarText, what 2 to
   * updateTitleText, and other codes are ignored.
   */
  protected Handler mainHandler;

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container, Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Active from creation on, so a load started while the view is built (automatic document
    // updates) keeps its results; onPause and onResume switch it after that.
    isFragmentActive = true;
    // Set here too, not only in onViewCreated: loads started while a list builds its view
    // (automatic document updates) navigate or hand navController to their messages.
    navController = NavHostFragment.findNavController(this);
    // databaseRepository and activityMain are already set here because Android calls onAttach
    // before onCreate.
    user = databaseRepository.getUser();
    apiUser = databaseRepository.getApiUser();
    builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialogSeventy);
    if (isAdded()) {
      layoutInflater = getLayoutInflater();
    }

    bundle = this.getArguments();
    retrofitBuilder = new RetrofitBuilder();
    settingsManager = new SettingsManager(databaseRepository);
    print = new Print(databaseRepository, getContext(), settingsManager);
    imm = (InputMethodManager) activityMain.getSystemService(Context.INPUT_METHOD_SERVICE);
    // 1 — текст прогресс-бара, 2 — текст заголовка
    mainHandler =
        new Handler(
            Looper.getMainLooper()) {
          // Runs on the main thread, so background work can send text updates that subclasses
          // apply straight to their views.
          @Override
          public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
              updateProgressBarText((String) msg.obj);
            } else if (msg.what == 2) {
              updateTitleText((String) msg.obj);
            }
          }
        };


  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Looked up again once the view exists, and activityMain is refreshed from getActivity.
    navController = NavHostFragment.findNavController(this);
    activityMain = (MainActivity) getActivity();

  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // The host context must be a MainActivity, or the cast throws ClassCastException.
    activityMain = (MainActivity) context;
    databaseRepository = activityMain.getDatabaseRepository();
    // Set this fragment as the key event handler for the activity
    if (activityMain != null) {
      activityMain.setKeyboardEventHandler(this);
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // The activity lets go of this fragment as its key event handler once the fragment is gone.
    if (activityMain != null) {
      activityMain.setKeyboardEventHandler(null);
    }
  }

  protected abstract void updateToolbar();

  protected abstract void updateProgressBarText(String message);

  protected abstract void updateTitleText(String titleText);

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Подписываемся на binding активности
    if (activityMain != null && activityMain.getViewModel() != null) {
      // Observing with the view's lifecycle owner stops delivery when the view is destroyed, and
      // each new binding replaces the stored drawer references.
      activityMain.getViewModel().getBindingLiveData().observe(getViewLifecycleOwner(), binding -> {
        this.drawer = binding.drawerLayout;
        this.drawerContainer = binding.rightDrawerContainer;
      });
    }
  }

  public void onResume() {
    super.onResume();
    // The toolbar is rebuilt on every resume, including a return from another screen.
    updateToolbar();
    isFragmentActive = true;
    // Reloads only when still null, so a record already loaded in onCreate is kept.
    if(user == null){
      user = databaseRepository.getUser();
    }
    if(apiUser == null){
      apiUser = databaseRepository.getApiUser();
    }
  }

  public void onPause() {
    super.onPause();
    isFragmentActive = false;
    if(mainHandler != null){
      // Drops every message still queued at pause time, so progress or title updates pending then
      // never reach the subclass.
      mainHandler.removeCallbacksAndMessages(null);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // getArguments returns the same Bundle held in the bundle field, so that field is emptied too;
    // the second call in onDestroy finds an empty bundle and changes nothing.
    clearArguments();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    clearArguments();
  }

  private void clearArguments() {
    if (this.getArguments() != null) {
      this.getArguments().clear();
    }
  }

  /**
   * Appends one custom tab per item to tabLayout, so setupTabLayout must run first. With three
   * items the margins are 32/16, 16/16 and 16/32, and a single item gets 32/32.
   */
  protected void setupTabs(List<String> items, boolean checkVisibleCount) {
    if (tabLayout != null) {
      int index = 0;
      for (String item : items) {
        TabLayout.Tab tab = tabLayout.newTab();
        index++;
        int marginStart = (index == 1) ? 32 : 16;
        int marginEnd = (index == items.size()) ? 32 : 16;
        int paddingStart = 0;
        int paddingEnd = 0;
        // Shrink tab width
        View customTabView = tab.view;
        // Zero horizontal padding on the tab view leaves spacing to the margins set below.
        customTabView.setPadding(paddingStart, customTabView.getPaddingTop(), paddingEnd, customTabView.getPaddingBottom());

        // Inflated without a parent, so it gets no layout params from one and they are set by hand
        // below.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, null);
        // When false, the count view keeps whatever visibility the custom_tab layout gives it.
        if (checkVisibleCount) {
          v.findViewById(R.id.count).setVisibility(View.VISIBLE);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins(marginStart, 0, marginEnd, 0); // Отступы между табами
        v.setLayoutParams(lp);
        TextView textView = v.findViewById(R.id.tab_name);
        textView.setText(item);
        tab.setCustomView(v);
        tabLayout.addTab(tab);
      }
    }
  }

  /**
   * Silently ignores an out-of-range index, a tab without a custom view or a layout without a
   * count view.
   */
  protected void updateTabCount(int tabIndex, int count) {
    if (tabLayout == null || tabIndex < 0 || tabIndex >= tabLayout.getTabCount()) return;

    // 1. Получаем вкладку
    TabLayout.Tab tab = tabLayout.getTabAt(tabIndex);
    if (tab == null || tab.getCustomView() == null) return;

    // 2. Находим TextView счётчика
    TextView tvCount = tab.getCustomView().findViewById(R.id.count);
    if (tvCount == null) return;

    // 3. Обновляем текст
    tvCount.setText(String.valueOf(count));
  }

  // Установка TabLayout и слушателя
  protected void setupTabLayout(TabLayout newTabLayout, TabLayout.OnTabSelectedListener listener) {
    // The listener is added only to the new layout, and any layout set earlier keeps its own
    // listeners.
    this.tabLayout = newTabLayout;
    if (newTabLayout != null) {
      newTabLayout.addOnTabSelectedListener(listener);
    }
  }

  // Стандартный слушатель изменений в табах
  protected TabLayout.OnTabSelectedListener getDefaultTabListener() {
    // Because tabSelected is updated before onTabSelect runs, the subclass reads the new position.
    return new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        updateTabStyle(tab, true);
        tabSelected = tab.getPosition();
        onTabSelect();
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        updateTabStyle(tab, false);
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    };
  }

  /**
   * Expects a tab that has a custom view, as every tab made by setupTabs does.
   */
  private void updateTabStyle(TabLayout.Tab tab, boolean isSelected) {
    ConstraintLayout blTab = tab.getCustomView().findViewById(R.id.blTab);
    TextView tvTab = tab.getCustomView().findViewById(R.id.tab_name);

    if (blTab != null) {
      blTab.setBackgroundResource(isSelected ? R.drawable.ic_bg_tabs_select : R.drawable.ic_bg_tabs);
    }

    if (tvTab != null) {
      tvTab.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
      // Only the underline bit changes: OR sets it and AND with its complement clears it, so other
      // paint flags such as anti-aliasing are kept.
      tvTab.setPaintFlags(isSelected
          ? tvTab.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG
          : tvTab.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
    }
  }

  /**
   * Called from the default listener after tabSelected holds the new tab's position.
   */
  protected abstract void onTabSelect();
}
