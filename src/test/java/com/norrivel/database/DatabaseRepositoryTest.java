/*
 * Checks the Room database through DatabaseRepository, built as on a fresh install before each
 * test. setUp makes ArchTaskExecutor run every task on the calling thread, so inserts and LiveData
 * updates are done before the next line, and value reads a LiveData by observing it once. kinds
 * wraps the seven document kinds behind the one Kind interface, so the sort, counted-line and
 * delete tests loop over them all with the same four products from products(). tearDown closes the
 * database and clears the executor delegate so neither carries into the next test.
 */
package com.norrivel.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.norrivel.dao.IDataBaseDao;
import com.norrivel.entities.ApiUserEntity;
import com.norrivel.entities.CheckEntity;
import com.norrivel.entities.InvEntity;
import com.norrivel.entities.OrdEntity;
import com.norrivel.entities.OverEntity;
import com.norrivel.entities.ProdAddressesEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.entities.ReceiptEntity;
import com.norrivel.entities.SectionEntity;
import com.norrivel.entities.TripEntity;
import com.norrivel.entities.WarehouseEntity;
import com.norrivel.inteface.IProdDoc;
import com.norrivel.pojo.CheckProdPojo;
import com.norrivel.pojo.ControlOrdPojo;
import com.norrivel.pojo.ControlOrdProdPojo;
import com.norrivel.pojo.InvProdPojo;
import com.norrivel.pojo.OrdProdPojo;
import com.norrivel.pojo.OverProdPojo;
import com.norrivel.pojo.ReceiptProdPojo;
import com.norrivel.pojo.TripProdPojo;
import com.norrivel.services.SettingsManager;
import com.norrivel.start.StartTools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

/** The local database as the app builds it: AppDatabase.getInstance under DatabaseRepository. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseRepositoryTest {
    private AppDatabase db;
    private DatabaseRepository repo;
    private IDataBaseDao dao;
    /**
     * Id of the second warehouse, inserted in setUp; warehouse 1 is the built-in one.
     */
    private int wh;

    /** One document kind as the screens and loaders reach it through the repository. */
    private interface Kind {
        int doc(String number, int warehouse);
        void line(int doc, int prod, int barcode, double count);
        /**
         * by is a column name ("name", "sku" or "addresses") and order is "ASC" or "DESC", as the
         * screens pass them.
         */
        LiveData<? extends List<? extends IProdDoc>> sorted(int doc, String by, String order);
        List<? extends IProdDoc> moreOne(int doc);
        void delete(int doc);
        /**
         * Returns the header row, or null once the document is deleted.
         */
        Object header(int doc);
    }

    private List<Kind> kinds() {
        // Each entry adapts one repository API to Kind. Some inserts return long and are cast. The
        // over kind passes null for moreOne, so any loop that calls moreOne must skip over by
        // name, as onlyCountedLinesAreSent does.
        return Arrays.asList(
                kind("check", w -> (int) repo.insert(new CheckEntity("", "2024-01-01", w.n, "1", "", 0, w.w)),
                        (d, p, b, c) -> repo.insert(new CheckProdPojo(d, p, b, c, 1, 1, 1, 0, 0)),
                        repo::getProdsCheck, repo::getListProdsCheckMoreOne, repo::deleteCheckAndProdsByCheckId, repo::getCheckById),
                kind("inv", w -> repo.insert(new InvEntity("", w.n, "1", "", 0, w.w, "", "")),
                        (d, p, b, c) -> repo.insert(new InvProdPojo(d, p, b, c, 1, 1, 1, 0, 0)),
                        repo::getProdsInv, repo::getListProdsInvMoreOne, repo::deleteInvAndProdsByInvId, repo::getInvById),
                kind("ord", w -> (int) repo.insert(new OrdEntity("", w.n, "1", "", 0, w.w, "", "")),
                        (d, p, b, c) -> repo.insert(new OrdProdPojo(d, p, b, c, 1, 1, 1, 0, 0)),
                        repo::getProdsOrder, repo::getListProdsOrdMoreOne, repo::deleteOrdAndProdsByOrdId, repo::getOrdById),
                kind("control", w -> (int) repo.insert(new ControlOrdPojo("", w.n, "1", "", 0, w.w, "", "")),
                        (d, p, b, c) -> {
                            // control lines are stored without a count; the screen sets it by line id
                            repo.insert(new ControlOrdProdPojo(d, p, b, 0, 1, 1, 1, 0, 0));
                            // setCountProdControlOrd is keyed by line id, so the id is looked up
                            // by product and barcode right after the insert.
                            repo.setCountProdControlOrd(d, repo.getControlProdByProdIdBarcodeId(d, p, b).getId(), c);
                        },
                        repo::getProdsControlOrd, repo::getListProdsControlOrdMoreOne, repo::deleteControlOrdAndProdsByOrdId,
                        repo::getControlOrdById),
                kind("receipt", w -> (int) repo.insert(new ReceiptEntity("", w.n, "", "1", 0, w.w, "")),
                        (d, p, b, c) -> repo.insert(new ReceiptProdPojo(d, p, b, c, 1, 1, 1, 0, 0)),
                        repo::getProdsReceipt, repo::getListProdsReceiptMoreOne, repo::deleteReceiptAndProdsByReceiptId,
                        repo::getReceiptById),
                // a trip's addresses are those of the warehouse it goes to
                kind("trip", w -> (int) repo.insert(new TripEntity("", w.n, "1", 0, w.w, 1, "")),
                        (d, p, b, c) -> repo.insert(new TripProdPojo(d, p, b, c, 1, 1, 0, 0)),
                        repo::getProdsTrip, repo::getListProdsTripMoreOne, repo::deleteTripAndProdsByTripId, repo::getTripById),
                kind("over", w -> (int) repo.insert(new OverEntity("", w.n, "1", 0, w.w, "")),
                        (d, p, b, c) -> repo.insert(new OverProdPojo(d, p, b, c, 1, 1, 1, 0, 0)),
                        repo::getProdsOver, null, repo::deleteOverAndProdsByOverId, repo::getOverById));
    }

    @Before
    public void setUp() throws Exception {
        // With every task run inline and the thread reported as main, Room writes and LiveData
        // setValue complete before the call returns.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override public void executeOnDiskIO(Runnable runnable) { runnable.run(); }
            @Override public void postToMainThread(Runnable runnable) { runnable.run(); }
            @Override public boolean isMainThread() { return true; }
        });
        // each test gets the database the app would build on a fresh install
        StartTools.freshDatabase();
        Application app = RuntimeEnvironment.getApplication();
        repo = new DatabaseRepository(app);
        db = AppDatabase.getInstance(app);
        dao = db.appDao();
        // A non-built-in warehouse whose id every document, address and group below uses.
        wh = (int) repo.insertWarehouse(new WarehouseEntity("", "02", "Склад Б"));
    }

    @After
    public void tearDown() {
        db.close();
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    @Test
    public void builtInWarehouseAndUnitExistAndOutliveClearing() {
        // Warehouse 1 and unit 1 come with the database.
        assertEquals("999999999", repo.getWarehouseById(1).getCode());
        assertNotNull(repo.getUnitById(1));
        // delAllApp removes the added warehouse but leaves warehouse 1 and unit 1, names included.
        repo.delAllApp();
        assertNull(repo.getWarehouseById(wh));
        assertEquals("Основний", repo.getWarehouseById(1).getName());
        assertEquals("шт", repo.getUnitById(1).getName());
    }

    @Test
    public void documentsGroupByWarehouseWithTheTabFilters() {
        repo.insert(new InvEntity("", "INV-7", "1", "", 0, 1, "", ""));
        repo.insert(new InvEntity("", "INV-12", "1", "", 0, wh, "", ""));
        repo.insert(new InvEntity("", "INV-120", "2", "", 0, wh, "", ""));
        repo.insert(new InvEntity("", "INV-5", "3", "", 0, 1, "", ""));
        // setSendInv is keyed by number; INV-5 is status "3" and sent.
        repo.setSendInv("INV-5", 1);
        Function<List<com.norrivel.entities.InvsWarehouseEntity>, String> invs = l -> l.stream()
                .map(g -> g.getName() + ":" + g.getInvList().stream().map(InvEntity::getNumber).collect(Collectors.joining(",")))
                .collect(Collectors.joining("|"));
        // Each group holds its documents; status "1" with no filter gives two groups, one per
        // warehouse.
        assertEquals("Основний:INV-7|Склад Б:INV-12", invs.apply(repo.getInvWarehouses("1", "", 0)));
        // The filter "12" drops INV-7; INV-120 would match the text but has status "2".
        assertEquals("Склад Б:INV-12", invs.apply(repo.getInvWarehouses("1", "12", 0)));
        assertEquals("Склад Б:INV-120", invs.apply(repo.getInvWarehouses("2", "", 0)));
        // The third argument is the sent flag: INV-5 is listed with 1 and not with 0.
        assertEquals("Основний:INV-5", invs.apply(repo.getInvWarehouses("3", "", 1)));
        assertEquals("", invs.apply(repo.getInvWarehouses("3", "", 0)));

        int sent = (int) repo.insert(new CheckEntity("", "d", "CH-1", "1", "", 0, wh));
        repo.insert(new CheckEntity("", "d", "CH-2", "1", "", 0, wh));
        // Unlike setSendInv, setSendCheck takes the check's id.
        repo.setSendCheck(sent, 1);
        assertEquals(Collections.singletonList("CH-1"), repo.getCheckWarehouses("1", "", 1).get(0).getCheckList()
                .stream().map(CheckEntity::getNumber).collect(Collectors.toList()));
        assertEquals("CH-2", repo.getCheckWarehouses("1", "CH", 0).get(0).getCheckList().get(0).getNumber());

        repo.insert(new OrdEntity("", "ORD-1", "2", "", 0, wh, "", ""));
        // ORD-1 has status "2", so the status-1 list is empty, while getOrdDoneWarehouses finds it
        // with the filter "ORD".
        assertTrue(repo.getOrdWarehouses("1", "", 0).isEmpty());
        assertEquals("Склад Б", repo.getOrdDoneWarehouses("2", "ORD", 0).get(0).getName());

        repo.insert(new ControlOrdPojo("", "CO-1", "1", "", 0, wh, "", ""));
        assertEquals(1, repo.getControlOrdWarehouses("1", "", 0).size());
        assertEquals("CO-1", repo.getControlOrdWarehouses("1", "CO", 0).get(0).getControlOrdList().get(0).getNumber());

        // overs have no sent flag; trips are not grouped
        repo.insert(new OverEntity("", "OV-1", "2", 0, 1, ""));
        // getOverWarehouses takes no sent flag; OV-1 is status "2", so the status-1 list is empty.
        assertEquals("Основний", repo.getOverWarehouses("2", "OV").get(0).getName());
        assertTrue(repo.getOverWarehouses("1", "").isEmpty());
        repo.insert(new TripEntity("", "TR-1", "1", 0, wh, 1, ""));
        // getTripsStatus returns ungrouped trips filtered by sent flag: the unsent TR-1 shows with
        // 0 and not with 1.
        assertEquals(1, repo.getTripsStatus("1", "TR", 0).size());
        assertTrue(repo.getTripsStatus("1", "TR", 1).isEmpty());
    }

    /** Four products whose name, sku and address (in warehouse wh) orders all differ. */
    private int[][] products() {
        // Each row holds name, sku, address in wh, and address in warehouse 1. apple, Banana,
        // cherry, date is the name order only if the sort ignores case, since in plain character
        // order "Banana" comes before "apple".
        String[][] rows = {{"apple", "S3", "B", "Z"}, {"Banana", "S1", "D", "Y"}, {"cherry", "S4", "A", "X"}, {"date", "S2", "C", "W"}};
        int[][] ids = new int[rows.length][];
        for (int i = 0; i < rows.length; i++) {
            int prod = (int) repo.insert(new ProdEntity("u" + i, rows[i][0], ""));
            // an address in warehouse 1 comes first and must not decide the order
            repo.insert(new ProdAddressesEntity(prod, (int) repo.insert(new SectionEntity("", rows[i][3], 1)), 0, 0, 1));
            // This address is in wh and is the one the barcode links to; the warehouse 1 address,
            // Z to W, would give the reverse order.
            int address = (int) repo.insert(new ProdAddressesEntity(prod, (int) repo.insert(new SectionEntity("", rows[i][2], wh)), 0, 0, wh));
            // Barcode values 482000 to 482003 keep the four apart; the last argument links the wh
            // address.
            int barcode = (int) repo.insertProdBarcode(new ProdBarcodesEntity(prod, new ArrayList<>(), 1, "48200" + i, rows[i][1],
                    0, 0, 0, 1, 0, address));
            ids[i] = new int[]{prod, barcode};
        }
        return ids;
    }

    @Test
    public void productListsFollowEachSortKeyOfTheScreens() {
        int[][] p = products();
        List<Integer> byName = Arrays.asList(p[0][0], p[1][0], p[2][0], p[3][0]);
        // Traced from products(): skus S1, S2, S3, S4 give Banana, date, apple, cherry, and the wh
        // addresses A, B, C, D give cherry, apple, date, Banana.
        List<Integer> bySku = Arrays.asList(p[1][0], p[3][0], p[0][0], p[2][0]);
        List<Integer> byAddress = Arrays.asList(p[2][0], p[0][0], p[3][0], p[1][0]);
        for (Kind kind : kinds()) {
            int doc = kind.doc("D", wh);
            // Lines are added as 3, 0, 2, 1, so insertion order cannot pass for any of the
            // expected orders.
            for (int i : new int[]{3, 0, 2, 1}) kind.line(doc, p[i][0], p[i][1], 1);
            for (Object[] key : new Object[][]{{"name", byName}, {"sku", bySku}, {"addresses", byAddress}}) {
                @SuppressWarnings("unchecked") List<Integer> asc = (List<Integer>) key[1];
                List<Integer> desc = new ArrayList<>(asc);
                // No two products share a key, so descending must be the exact reverse.
                Collections.reverse(desc);
                assertEquals(kind + " " + key[0], asc, prods(value(kind.sorted(doc, (String) key[0], "ASC"))));
                assertEquals(kind + " " + key[0], desc, prods(value(kind.sorted(doc, (String) key[0], "DESC"))));
            }
        }
    }

    @Test
    public void onlyCountedLinesAreSent() {
        int[][] p = products();
        for (Kind kind : kinds()) {
            // over has no counted-lines query, so it is skipped.
            if (kind.toString().equals("over")) continue;
            int doc = kind.doc("S", wh);
            kind.line(doc, p[0][0], p[0][1], 0);
            kind.line(doc, p[1][0], p[1][1], 0.5);
            kind.line(doc, p[2][0], p[2][1], 3);
            // With counts 0, 0.5 and 3 only the zero line is dropped: "more one" means above zero,
            // not at least one.
            assertEquals(kind.toString(), Arrays.asList(p[1][0], p[2][0]), prods(kind.moreOne(doc)));
        }
    }

    @Test
    public void headersGoWithTheirLinesOnly() {
        int[][] p = products();
        for (Kind kind : kinds()) {
            // Two documents of the same kind share one product, so deleting one must not touch the
            // other's line.
            int gone = kind.doc("A", wh), kept = kind.doc("B", wh);
            kind.line(gone, p[0][0], p[0][1], 1);
            kind.line(kept, p[0][0], p[0][1], 1);
            kind.delete(gone);
            assertNull(kind.toString(), kind.header(gone));
            assertNotNull(kind.toString(), kind.header(kept));
            // The deleted document's sorted lines come back empty, not just its header missing.
            assertTrue(kind.toString(), value(kind.sorted(gone, "name", "ASC")).isEmpty());
            assertEquals(kind.toString(), 1, value(kind.sorted(kept, "name", "ASC")).size());
        }
        // loaders purge the documents nobody has started, lines included
        int started = repo.insert(new InvEntity("", "I-1", "1", "", 0, wh, "", ""));
        int idle = repo.insert(new InvEntity("", "I-2", "1", "", 0, wh, "", ""));
        repo.insert(new InvProdPojo(idle, p[0][0], p[0][1], 1, 1, 1, 1, 0, 0));
        // setStartInvCollection returns the number of rows updated, 1 for I-1.
        assertEquals(1, repo.setStartInvCollection("I-1", "10:00"));
        // I-2 has no start time, so the purge removes it along with its line; I-1 stays.
        repo.deleteInvsAndProdsIsEmptyDateStart();
        assertNotNull(repo.getInvById(started));
        assertNull(repo.getInvById(idle));
        // The line check goes through the dao directly because the header is gone.
        assertTrue(dao.getListProdsInvMoreOne(idle).isEmpty());
        // a product in use by an inventory is kept unless forced; forced, it leaves nothing behind
        assertFalse(repo.deleteProdByIdAndAllOpts(p[0][0], true));
        repo.insert(new InvProdPojo(started, p[0][0], p[0][1], 1, 1, 1, 1, 0, 0));
        // false deletes anyway and returns true, taking the barcode, the wh address and the
        // inventory links with it.
        assertTrue(repo.deleteProdByIdAndAllOpts(p[0][0], false));
        assertNull(repo.getProdById(p[0][0]));
        assertNull(repo.getProdBarcodeById(p[0][1]));
        assertNull(repo.getProdAddress(p[0][0], wh));
        assertTrue(repo.findProdInvsById(p[0][0]).isEmpty());
    }

    @Test
    public void exceptDeletesKeepOnlyTheListedNumbers() {
        int[][] p = products();
        // Three of each kind numbered N0 to N2, with one line each for the inventories and orders.
        int[] invs = new int[3], ords = new int[3];
        for (int i = 0; i < 3; i++) {
            invs[i] = repo.insert(new InvEntity("", "N" + i, "1", "", 0, wh, "", ""));
            repo.insert(new InvProdPojo(invs[i], p[0][0], p[0][1], 1, 1, 1, 1, 0, 0));
            ords[i] = (int) repo.insert(new OrdEntity("", "N" + i, "1", "", 0, wh, "", ""));
            repo.insert(new OrdProdPojo(ords[i], p[0][0], p[0][1], 1, 1, 1, 1, 0, 0));
            repo.insert(new ControlOrdPojo("", "N" + i, "1", "", 0, wh, "", ""));
        }
        ArrayList<String> keep = new ArrayList<>(Arrays.asList("N0", "N2"));
        dao.deleteExceptInvsProds(keep);
        // These calls remove the lines of documents whose numbers are not listed; the headers are
        // removed only by the calls that follow.
        dao.deleteExceptOrdsProds(keep);
        // invs[2] is N2, which is kept, so its line is still there, while N1's line is gone.
        assertEquals(1, repo.getListProdsInvMoreOne(invs[2]).size());
        assertTrue(repo.getListProdsInvMoreOne(invs[1]).isEmpty());
        assertTrue(repo.getListProdsOrd(ords[1]).isEmpty());
        assertEquals(1, repo.getListProdsOrd(ords[0]).size());
        dao.deleteExceptInf(keep);
        dao.deleteOrdsExcept(keep);
        // The header deletes keep N0 and N2 and remove N1 for inventories, orders and control
        // orders.
        dao.deleteControlOrdsExcept(keep);
        assertNull(repo.getInvByNumber("N1"));
        assertNotNull(repo.getInvByNumber("N0"));
        assertNull(repo.getOrdByNumber("N1"));
        assertNotNull(repo.getOrdByNumber("N2"));
        assertNull(repo.getControlOrdByNumber("N1"));
        assertNotNull(repo.getControlOrdByNumber("N0"));
    }

    @Test
    public void updatesStoreWhatTheCallersPass() {
        int inv = repo.insert(new InvEntity("", "INV-1", "1", "", 0, 1, "", ""));
        // updateInv finds the row by number; status, start, warehouse and comment read back as
        // passed.
        repo.updateInv("INV-1", "2", "", "09:00", null, 7, wh, "", "note");
        InvEntity stored = repo.getInvById(inv);
        assertEquals("2", stored.getStatus());
        assertEquals("09:00", stored.getDataStart());
        assertEquals(wh, stored.getWarehouse());
        assertEquals("note", stored.getComment());
        int[][] p = products();
        repo.insert(new InvProdPojo(inv, p[0][0], p[0][1], 0, 1, 1, 1, 0, 0));
        int line = repo.getProdInvByProdIdBarcodeId(inv, p[0][0], p[0][1]).getId();
        // setCountProdInv takes the line id found by product and barcode, plus a time string that
        // getTime reads back.
        repo.setCountProdInv(inv, line, 2.5, "12:30:01");
        assertEquals(2.5, repo.getProdInvById(inv, p[0][0]).getCount(), 0);
        assertEquals("12:30:01", repo.getListProdsInv(inv).get(0).getTime());
        int receipt = (int) repo.insert(new ReceiptEntity("", "R-1", "c", "1", 0, 1, ""));
        // updateReceiptById rewrites the client and warehouse of that id.
        repo.updateReceiptById("uid", receipt, "client", "2", 5, wh, "c2");
        assertEquals("client", repo.getReceiptByNumber("R-1").getClient());
        assertEquals(wh, repo.getReceiptById(receipt).getWarehouse());
        repo.insertApiUser(new ApiUserEntity("a@b.c", "p", "k", "2024-01-01", "1", 0));
        ApiUserEntity user = repo.getApiUser("a@b.c");
        // License set to 1 and pay to 0 read back through getApiUser without an email, which
        // returns the stored user.
        repo.updateApiUserLicDateEndPay(user.getId(), 1, "2030-01-01", 0);
        assertEquals(1, repo.getApiUser().getLicense());
        assertEquals(0, repo.getApiUser().getPay());
    }

    @Test
    public void settingsAreSavedAndReadBack() {
        SettingsManager settings = new SettingsManager(repo);
        // An absent key yields the given default.
        assertEquals("def", settings.getSetting("sortBy", "def"));
        settings.saveSetting("sortBy", "name");
        settings.saveSetting("sortBy", "sku");
        // A second save of the same key replaces the value rather than adding a row.
        assertEquals("sku", settings.getSetting("sortBy", "def"));
        // a stored null is a row: it reads back as null and the next save inserts over it
        settings.saveSetting("port", null);
        assertNull(settings.getSetting("port", "21"));
        settings.saveSetting("port", "2121");
        assertEquals("2121", settings.getSetting("port", "21"));
    }

    /**
     * Reads the value delivered while observeForever runs; with the inline executor from setUp,
     * the query result is already there. If nothing is delivered it returns null. The observer is
     * removed at once, so none is left attached.
     */
    private static <T> T value(LiveData<T> data) {
        Object[] box = new Object[1];
        Observer<T> observer = v -> box[0] = v;
        data.observeForever(observer);
        data.removeObserver(observer);
        @SuppressWarnings("unchecked") T result = (T) box[0];
        return result;
    }

    private static List<Integer> prods(List<? extends IProdDoc> lines) {
        // Reduces lines to product ids so results compare against the expected id lists.
        return lines.stream().map(IProdDoc::getProd_id).collect(Collectors.toList());
    }

    /**
     * Shapes for the lambdas that kind takes; Doc carries number and warehouse through a
     * one-argument Function.
     */
    private interface Line { void add(int doc, int prod, int barcode, double count); }
    private interface Sorted { LiveData<? extends List<? extends IProdDoc>> get(int doc, String by, String order); }
    private interface Lines { List<? extends IProdDoc> get(int doc); }
    private interface ById { void run(int id); }
    private interface Header { Object get(int id); }
    private static final class Doc { String n; int w; Doc(String n, int w) { this.n = n; this.w = w; } }

    /**
     * toString returns the kind's name, which the assertion messages print and the over skip
     * matches.
     */
    private static Kind kind(String name, Function<Doc, Integer> doc, Line line, Sorted sorted, Lines moreOne, ById delete, Header header) {
        return new Kind() {
            public int doc(String number, int warehouse) { return doc.apply(new Doc(number, warehouse)); }
            public void line(int d, int prod, int barcode, double count) { line.add(d, prod, barcode, count); }
            public LiveData<? extends List<? extends IProdDoc>> sorted(int d, String by, String order) { return sorted.get(d, by, order); }
            public List<? extends IProdDoc> moreOne(int d) { return moreOne.get(d); }
            public void delete(int d) { delete.run(d); }
            public Object header(int d) { return header.get(d); }
            @Override public String toString() { return name; }
        };
    }
}
