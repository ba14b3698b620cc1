/*
 * Shows the documents menu. Each button opens one document list, and a long press on it offers to
 * pin that list to the home screen or to unpin it. A tap first pops the back stack down to this
 * screen, so lists opened from here never pile up on one another. Live database queries, bound to
 * the view's lifecycle, fill a count badge beside each button. Pinning and unpinning go through
 * showDialogDashboard, which writes or deletes a Dashboard row that Home later groups and turns
 * into shortcuts.
 */
package com.norrivel.ui.docs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.norrivel.R;
import com.norrivel.databinding.DialogButtonsBinding;
import com.norrivel.databinding.DocsBinding;
import com.norrivel.entities.CheckEntity;
import com.norrivel.entities.Dashboard;
import com.norrivel.entities.InvEntity;
import com.norrivel.entities.OrdEntity;
import com.norrivel.entities.OverEntity;
import com.norrivel.entities.ReceiptEntity;
import com.norrivel.entities.TripEntity;
import com.norrivel.pojo.ControlOrdPojo;
import com.norrivel.ui.BaseFragment;
import com.norrivel.utilities.Tools;

import java.util.List;

public class Docs extends BaseFragment{
    /**
     * Set in onCreateView and read by the observers and click handlers, which only run while this
     * view exists.
     */
    private DocsBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DocsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // bundle comes from BaseFragment, and a caller can put a MSG string in it to show a
        // confirmation banner when this screen opens. With no bundle or no MSG key, nothing is
        // shown.
        if(bundle != null && bundle.getString("MSG") != null){
            Tools.showDone(binding.msgLayout, bundle.getString("MSG"), getContext());
        }

        binding.btnOrds.setOnClickListener(v -> {
            // popBackStack with inclusive false removes every destination above nav_docs but keeps
            // nav_docs itself. Back from the opened list therefore returns here, and repeated taps
            // do not stack lists on one another.
            navController.popBackStack(R.id.nav_docs, false);
            navController.navigate(R.id.nav_ords);
        });

        // The second argument must be the navigation destination's resource name. Home resolves it
        // with getIdentifier and opens it when the pinned entry is tapped. Returning true consumes
        // the long click, so the tap does not also open the list.
        binding.btnOrds.setOnLongClickListener(v -> {
            // The third argument is the group label. Buttons that pass the same label, such as
            // orders and shipment control, end up in one group on Home.
            showDialogDashboard(binding.docOrd.getText().toString(), "nav_ords", "Замовлення", binding.docOrdDesc.getText().toString());
            return true;
        });

        binding.btnShipmentControl.setOnClickListener(v -> {
            navController.popBackStack(R.id.nav_docs, false);
            navController.navigate(R.id.nav_controls);
        });

        binding.btnShipmentControl.setOnLongClickListener(v -> {
            // Shipment control pins under the same group string as orders, so the two shortcuts
            // appear side by side on Home.
            showDialogDashboard(binding.docShipmentControl.getText().toString(), "nav_controls", "Замовлення", binding.docShipmentControlDesc.getText().toString());
            return true;
        });

        binding.btnInvs.setOnClickListener(v -> {
            navController.popBackStack(R.id.nav_docs, false);
            navController.navigate(R.id.nav_invs);
        });

        binding.btnInvs.setOnLongClickListener(v -> {
            // Inventories, overs and receipts all pass one shared group string.
            showDialogDashboard(binding.docInv.getText().toString(), "nav_invs", "Акти", binding.docInvDesc.getText().toString());
            return true;
        });

        binding.btnOvers.setOnClickListener(v -> {
            navController.popBackStack(R.id.nav_docs, false);
            navController.navigate(R.id.nav_overs);
        });

        binding.btnOvers.setOnLongClickListener(v -> {
            showDialogDashboard(binding.docRePrice.getText().toString(), "nav_overs", "Акти", binding.docRePriceDesc.getText().toString());
            return true;
        });

        binding.btndocInclude.setOnClickListener(v -> {
            navController.popBackStack(R.id.nav_docs, false);
            navController.navigate(R.id.nav_receipts);
        });

        binding.btndocInclude.setOnLongClickListener(v -> {
            showDialogDashboard(binding.docInclude.getText().toString(), "nav_receipts", "Акти", binding.docIncludeDesc.getText().toString());
            return true;
        });

        binding.btnDocChecks.setOnClickListener(v -> {
            navController.popBackStack(R.id.nav_docs, false);
            navController.navigate(R.id.nav_checks);
        });

        binding.btnDocChecks.setOnLongClickListener(v -> {
            // Checks pin under a group of their own.
            showDialogDashboard(binding.docChecks.getText().toString(), "nav_checks", "Каса", binding.docChecksDesc.getText().toString());
            return true;
        });

        binding.btnTrips.setOnClickListener(v -> {
            navController.popBackStack(R.id.nav_docs, false);
            navController.navigate(R.id.nav_trips);
        });

        binding.btnTrips.setOnLongClickListener(v -> {
            showDialogDashboard(binding.docTrips.getText().toString(), "nav_trips", "Переміщення", binding.docTrips.getText().toString());
            return true;
        });

        // Each observer below follows the same rule. A non-empty list shows its badge with the row
        // count, so 3 inventories give "3". A null or empty list leaves the badge as it already
        // is, visible or not.
        databaseRepository.getInventories().observe(getViewLifecycleOwner(), new Observer<List<InvEntity>>() {
            @Override
            public void onChanged(List<InvEntity> invEntities) {
                if (invEntities != null) {
                    if (!invEntities.isEmpty()) {
                        binding.invCount.setVisibility(View.VISIBLE);
                        binding.invCount.setText(String.valueOf(invEntities.size()));
                    }
                }
            }
        });

        databaseRepository.getOrders().observe(getViewLifecycleOwner(), new Observer<List<OrdEntity>>() {
            @Override
            public void onChanged(List<OrdEntity> invEntities) {
                if (invEntities != null) {
                    if (!invEntities.isEmpty()) {
                        binding.ordCount.setVisibility(View.VISIBLE);
                        binding.ordCount.setText(String.valueOf(invEntities.size()));
                    }
                }
            }
        });

        // Shipment control counts ControlOrdPojo query results rather than a stored entity type,
        // but the badge logic is the same.
        databaseRepository.getControlOrders().observe(getViewLifecycleOwner(), new Observer<List<ControlOrdPojo>>() {
            @Override
            public void onChanged(List<ControlOrdPojo> invEntities) {
                if (invEntities != null) {
                    if (!invEntities.isEmpty()) {
                        binding.controlCount.setVisibility(View.VISIBLE);
                        binding.controlCount.setText(String.valueOf(invEntities.size()));
                    }
                }
            }
        });

        databaseRepository.getOvers().observe(getViewLifecycleOwner(), new Observer<List<OverEntity>>() {
            @Override
            public void onChanged(List<OverEntity> invEntities) {
                if (invEntities != null) {
                    if (!invEntities.isEmpty()) {
                        binding.overCount.setVisibility(View.VISIBLE);
                        binding.overCount.setText(String.valueOf(invEntities.size()));
                    }
                }
            }
        });

        databaseRepository.getReceipts().observe(getViewLifecycleOwner(), new Observer<List<ReceiptEntity>>() {
            @Override
            public void onChanged(List<ReceiptEntity> invEntities) {
                if (invEntities != null) {
                    if (!invEntities.isEmpty()) {
                        binding.receiptCount.setVisibility(View.VISIBLE);
                        binding.receiptCount.setText(String.valueOf(invEntities.size()));
                    }
                }
            }
        });

        databaseRepository.getChecks().observe(getViewLifecycleOwner(), new Observer<List<CheckEntity>>() {
            @Override
            public void onChanged(List<CheckEntity> invEntities) {
                if (invEntities != null) {
                    if (!invEntities.isEmpty()) {
                        binding.checkCount.setVisibility(View.VISIBLE);
                        binding.checkCount.setText(String.valueOf(invEntities.size()));
                    }
                }
            }
        });

        // Trips follow the same rule and fill tripsCount.
        databaseRepository.getTrips().observe(getViewLifecycleOwner(), new Observer<List<TripEntity>>() {
            @Override
            public void onChanged(List<TripEntity> tripEntities) {
                if (tripEntities != null) {
                    if (!tripEntities.isEmpty()) {
                        binding.tripsCount.setVisibility(View.VISIBLE);
                        binding.tripsCount.setText(String.valueOf(tripEntities.size()));
                    }
                }
            }
        });


        return root;
    }

    /**
     * Left empty: this screen has no tabs, title text or progress text to update.
     */
    @Override
    protected void onTabSelect() {

    }

    @Override
    protected void updateTitleText(String txt) {

    }

    @Override
    protected void updateProgressBarText(String txt) {

    }

    @Override
    protected void updateToolbar() {
        // Passes the "hide" menu mode, where Home passes "main", and sets the documents title.
        activityMain.updateMenu("hide");
        activityMain.updateTitleToolbar(getString(R.string.t_docs), false);
    }

    /**
     * Builds the Dashboard row first, so both buttons act on the same values. type doubles as the
     * key: OK stores the row with status active, while No deletes by type, which removes whatever
     * entry was pinned for that destination.
     */
    private void showDialogDashboard(String title, String type, String groupe, String desc) {

        Dashboard dashboard = new Dashboard();
        dashboard.setTitle(title);
        dashboard.setStatus("active");
        dashboard.setType(type);
        dashboard.setGroupe(groupe);
        dashboard.setDesc(desc);

        // builder and dialog are fields shared through BaseFragment. Each call replaces the
        // builder's view and the dialog field.
        DialogButtonsBinding dBinding = DialogButtonsBinding.inflate(layoutInflater);
        builder.setView(dBinding.getRoot());

        dBinding.textMsgDialog.setText(getString(R.string.view_doc_to_home));

        // The lambdas read the dialog field when they are clicked, not when they are created. That
        // is why they dismiss the dialog that is built further down.
        dBinding.btnOkDialog.setOnClickListener(v -> {
            databaseRepository.addDasboard(dashboard);
            dialog.dismiss();
        });
        dBinding.btnNoDialog.setVisibility(View.VISIBLE);
        dBinding.btnNoDialog.setOnClickListener(v -> {
            databaseRepository.deleteDasboard(dashboard.getType());
            dialog.dismiss();
        });
        dBinding.closeDialog.setOnClickListener(v -> dialog.dismiss());
        dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background lets the layout's own shape show, and the screen
            // behind is dimmed to half.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.5f);
        }
        // The dialog is not cancelable, so back presses and outside taps do nothing. One of the
        // three buttons must close it.
        dialog.setCancelable(false);
        dialog.show();
    }



    /**
     * Returning false leaves every key event unhandled by this screen.
     */
    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        return false;
    }


}
