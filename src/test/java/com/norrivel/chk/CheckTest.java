package com.norrivel.chk;

import static com.norrivel.chk.ChkKit.current;
import static com.norrivel.chk.ChkKit.idle;
import static com.norrivel.chk.ChkKit.repo;
import static com.norrivel.chk.ChkKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.norrivel.MainActivity;
import com.norrivel.R;
import com.norrivel.databinding.CheckAddBinding;
import com.norrivel.databinding.CheckDetalBinding;
import com.norrivel.databinding.MenuRightContentBinding;
import com.norrivel.ui.check.Check;
import com.norrivel.ui.checks.Checks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Checks (sales): open one, ring goods up, correct and remove lines, close it, send it. */
@RunWith(RobolectricTestRunner.class)
public class CheckTest {
    private MainActivity main;

    @Before
    public void signedUp() throws Exception {
        ChkKit.start(false);
    }

    /** From the checks list: the drawer's add button, then save on the add screen. */
    private CheckDetalBinding newCheck() {
        main = ChkKit.openList(true);
        assertTrue(current(main) instanceof Checks);
        shadowOf(main).clickMenuItem(R.id.loadMenu);
        idle();
        MenuRightContentBinding.bind(main.getViewModel().getBindingLiveData().getValue().rightDrawerContainer.getChildAt(0)).butAdd.performClick();
        CheckAddBinding add = CheckAddBinding.bind(current(main).requireView());
        add.number.setText("CH-1");
        add.bntSave.performClick();
        assertTrue(current(main) instanceof Check);
        return CheckDetalBinding.bind(current(main).requireView());
    }

    @Test
    public void opensANewCheck() {
        CheckDetalBinding check = newCheck();
        assertTrue(texts(check.msgLayout).contains("Чек створено"));
        assertEquals("Чек. №CH-1", ChkKit.title(main));
        assertEquals(1, repo().getCheckByNumber("CH-1").getWarehouse());
    }
}
