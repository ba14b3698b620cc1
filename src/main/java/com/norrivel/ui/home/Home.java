/*
 * Builds the home screen from pinned shortcuts and checks a remote service for a newer app
 * version. onCreateView reads the stored Dashboard rows, groups them by their group string and
 * hands them to DashboardAdapter, which calls back into clickDocAction. That callback either opens
 * the shortcut's destination, found by resource name, or asks to unpin the shortcut and then
 * rebuilds the list. The version check runs asynchronously: a newer version raises an indefinite
 * snackbar, and a failure shows an error banner.
 */
package com.norrivel.ui.home;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norrivel.R;
import com.norrivel.actions.OpenAppUpdate;
import com.norrivel.adapters.DashboardAdapter;
import com.norrivel.databinding.CustomSnackbarBinding;
import com.norrivel.databinding.DialogButtonsBinding;
import com.norrivel.databinding.HomeBinding;
import com.norrivel.entities.Dashboard;
import com.norrivel.inteface.IDocAction;
import com.norrivel.inteface.IRetrofit;
import com.norrivel.pojo.AppVersionPojo;
import com.norrivel.pojo.DashboardDocPojo;
import com.norrivel.pojo.DashboardPojo;
import com.norrivel.ui.BaseFragment;
import com.norrivel.utilities.Tools;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Home extends BaseFragment implements IDocAction {
    private HomeBinding binding;
    /**
     * Matched in onRequestPermissionsResult; any other request code goes on to the superclass.
     */
    private final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 333;
    private DashboardAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // The dashboard is built synchronously before the view is returned. The update check only
        // enqueues a request, and its callbacks run later.
        getDashboard();
        checkForUpdates();
        return root;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Both outcomes re-run the update check, so a denied permission changes nothing here.
        if (requestCode == MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE ) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkForUpdates();
            } else {
                checkForUpdates();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void updateTitleText(String txt) {

    }

    @Override
    protected void updateProgressBarText(String txt) {

    }

    public void checkForUpdates() {
        // The request is enqueued, so its callbacks arrive later, on the main thread by Retrofit's
        // Android default.
        IRetrofit iRetrofit = retrofitBuilder.retrofitBuilderNew("https://updates.example").create(IRetrofit.class);
        iRetrofit.version().enqueue(new Callback<AppVersionPojo>() {
            @Override
            public void onResponse(@NonNull Call<AppVersionPojo> call, @NonNull Response<AppVersionPojo> response) {
                try {
                    if (response.body() != null) {
                        // Versions are compared as integers after the dots are dropped. For
                        // example, installed 2.1.5 gives 215 and remote 2.1.6 gives 216; since 216
                        // > 215, the update prompt opens. A string that is not numeric once the
                        // dots are gone throws NumberFormatException, which the catch shows as an
                        // error.
                        int version = Integer.parseInt(Tools.getVersionApp(getContext()).replace(".", ""));
                        int updVers = Integer.parseInt(response.body().getVersion().replace(".", ""));
                        if (updVers > version) {
                            // The dotted version string from the response is passed on for display
                            // and for the update action.
                            showUpdateDialog(response.body().getVersion(), response.body().getUrl());
                        }
                    }
                } catch (Exception e) {
                    Tools.showErrorNew(binding.msgLayout, e.getMessage(), getContext());
                }
            }

            @Override
            public void onFailure(@NonNull Call<AppVersionPojo> call, @NonNull Throwable t) {
                // Home may have been left before the check failed: getString needs it attached.
                if (!isAdded()) return;
                // Timeouts, unknown hosts and refused connections all count as being offline and
                // get the no-internet text. Any other failure shows its own message.
                if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException) {
                    Tools.showErrorNew(binding.msgLayout, getString(R.string.err_not_internet), getContext());
                } else {
                    Tools.showErrorNew(binding.msgLayout, t.getMessage(), getContext());
                }
            }
        });
    }


    public void showUpdateDialog(String ver, String url) {
            // LENGTH_INDEFINITE keeps the prompt on screen until the user closes it or starts the
            // update.
            Snackbar snackbar = Snackbar.make(binding.msgLayout, "", BaseTransientBottomBar.LENGTH_INDEFINITE);
            CustomSnackbarBinding snackbarBinding = CustomSnackbarBinding.inflate(getLayoutInflater());
            View snackbarLayout = snackbarBinding.getRoot();
            snackbarLayout.setBackgroundColor(getResources().getColor(R.color.new_bg_msg));
            snackbarBinding.msgText.setTextColor(getResources().getColor(R.color.black));
            snackbarBinding.msgText.setText("Завантажте останню версію "+ver+" додатку зараз, щоб насолоджуватися всіма новими функціями! ;)");

            // The update button is shown only when statusLicence returns true; otherwise only the
            // close button remains.
            if (activityMain.statusLicence()) {
                snackbarBinding.action.setTextColor(getResources().getColor(R.color.black));
                snackbarBinding.action.setText(getText(R.string.update));
                snackbarBinding.action.setOnClickListener(v -> {
                    OpenAppUpdate openAppUpdate = new OpenAppUpdate(getContext(), activityMain, ver, url);
                    openAppUpdate.onClick(v);
                    snackbar.dismiss();
                });
            } else {
                snackbarBinding.action.setVisibility(View.GONE);
            }
            snackbarBinding.closeBtn.setImageResource(R.drawable.close);
            snackbarBinding.closeBtn.setOnClickListener(v -> snackbar.dismiss());

            // The snackbar's own view is reused as a container. Its padding is removed, and the
            // custom layout is inserted at index 0, ahead of the built-in children.
            Snackbar.SnackbarLayout snackbarLayoutView = (Snackbar.SnackbarLayout) snackbar.getView();
            snackbarLayoutView.setPadding(0,0,0,0);
            snackbarLayoutView.addView(snackbarLayout, 0);
            snackbar.show();

    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    protected void onTabSelect() {

    }

    @Override
    protected void updateToolbar() {
        // Switches the toolbar to the "main" menu mode and the home title.
        activityMain.updateMenu("main");
        activityMain.updateTitleToolbar(getString(R.string.menu_home), false);
    }

    private void getDashboard() {
        List<Dashboard> dashboardList = databaseRepository.getDashboard();
        // With no pinned rows, the placeholder block is shown instead of the list.
        if (!dashboardList.isEmpty()) {
            // A HashSet collects each distinct group once, so the order of groups on screen is not
            // defined. For example, rows A and C in one group and B in another yield two groups,
            // the first holding A then C.
            Set<String> groupes = new HashSet<>();
            for (Dashboard d: dashboardList) {
                groupes.add(d.getGroupe());
            }
            List<DashboardPojo> dashboardPojos = new ArrayList<>();
            for (String gr: groupes) {
                List<DashboardDocPojo> list = new ArrayList<>();
                DashboardPojo pojo = new DashboardPojo();
                pojo.setGroup(gr);
                // Each group scans the whole list again, which keeps its rows in the order the
                // repository returned them.
                for (Dashboard d: dashboardList) {
                    if (gr.equals(d.getGroupe())) {
                        DashboardDocPojo p = new DashboardDocPojo();
                        p.setTitle(d.getTitle());
                        p.setType(d.getType());
                        p.setStatus(d.getStatus());
                        p.setDesc(d.getDesc());
                        list.add(p);
                    }
                }
                pojo.setDocs(list);
                dashboardPojos.add(pojo);
            }
            // A new adapter is created on every call, so getDashboard also serves as the refresh
            // after an unpin.
            adapter = new DashboardAdapter(getContext(), dashboardPojos, databaseRepository);
            adapter.setListener(this);
            binding.listDasboar.setAdapter(adapter);
            binding.listDasboar.setVisibility(View.VISIBLE);
            binding.homeBlock.setVisibility(View.GONE);
        } else {
            binding.listDasboar.setVisibility(View.GONE);
            binding.homeBlock.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Left empty: a print request from the adapter has no effect on this screen.
     */
    @Override
    public void print(int prod_id) {

    }

    /**
     * position acts as a mode switch: above zero asks to unpin, and zero or below opens the
     * destination. url carries the Dashboard type in both cases.
     */
    @Override
    public void clickDocAction(int position, String url) {
        // getActivity is null once the fragment is detached, and the click is then ignored.
        Activity activity = getActivity();
        if (activity != null) {
            if (position > 0) {
                DialogButtonsBinding dBinding = DialogButtonsBinding.inflate(layoutInflater);
                builder.setView(dBinding.getRoot());

                dBinding.textMsgDialog.setText("Видалити посилання з головної?");

                dBinding.btnOkDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes by type, then rebuilds the adapter from the database so the
                        // removed shortcut disappears at once.
                        databaseRepository.deleteDasboard(url);
                        getDashboard();
                        dialog.dismiss();
                    }
                });

                dBinding.btnNoDialog.setVisibility(View.VISIBLE);
                dBinding.btnNoDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dBinding.closeDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog = builder.create();
                dialog.setCancelable(false);
                dialog.show();
            } else {
                // getIdentifier returns 0 for an unknown name, so a type that matches no
                // destination does nothing instead of reaching navigate.
                int id = activity.getResources().getIdentifier(url, "id", activity.getPackageName());
                if (id != 0) {
                    // When nav_docs is not on the back stack, popBackStack returns false and pops
                    // nothing, so the target opens on top of Home.
                    navController.popBackStack(R.id.nav_docs, false);
                    navController.navigate(id);
                }
            }
        }

    }
}
