/*
 * Provides a Robolectric environment in which each test gets a fresh app database, a
 * DatabaseRepository and callback objects standing in for the screens that record done and error
 * messages in thread-safe lists. JUnit runs this @Before ahead of a subclass's @Before, so the
 * database is ready before any server starts, and the subclass's @After stops the server before
 * the database closes. saveInv and countedInv build fixture data the way the Invs screen saves a
 * load. assertDeliveredLine checks a stored send body, and await pumps the main looper so that
 * posts from background threads get delivered.
 */
package com.norrivel.integ;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrivel.compositions.DocAddOrUpdOptProd;
import com.norrivel.database.AppDatabase;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.entities.InvEntity;
import com.norrivel.inteface.ISendCallbackStrategy;
import com.norrivel.inteface.IUploadCallbackStrategy;
import com.norrivel.pojo.InvApiPojo;
import com.norrivel.pojo.InvProdPojo;
import com.norrivel.pojo.InvsApiPojo;
import com.norrivel.pojo.ProdApiPojo;
import com.norrivel.pojo.ProdOptsPojo;
import com.norrivel.start.StartTools;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * What the document screens hand the integration strategies: the app's database, a main-thread
 * handler, and callbacks that save a loaded inventory the way the Invs screen does (through
 * DocAddOrUpdOptProd) and record what reaches the screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class IntegBase {
    /** One inventory, one product with one option (barcode 4820000000017, 5 pcs). */
    static final String INVS = "{\"invs\":[{\"uid\":\"inv-u1\",\"number\":\"INV-7\",\"status\":\"1\",\"products\":["
            + "{\"uid\":\"p1\",\"name\":\"Молоко\",\"opts\":[{\"uid\":\"o1\",\"name\":\"Об'єм\",\"value\":\"1 л\","
            + "\"unit\":\"шт\",\"sku\":\"A-1\",\"barcode\":\"4820000000017\",\"count\":5,\"count_base\":5,\"price\":31.5,\"weight\":0}]}]}]}";

    /**
     * Subclasses create their server folders here; JUnit deletes them after each test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    protected Application app;
    protected DatabaseRepository repo;
    protected AppDatabase db;
    /**
     * Posts to this handler run only when Robolectric's main looper is idled, which await does.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * CopyOnWriteArrayList because strategies may add from worker threads while the test thread
     * reads.
     */
    protected final List<String> errors = new CopyOnWriteArrayList<>();
    protected final List<String> done = new CopyOnWriteArrayList<>();

    @Before
    public void setUpDatabase() throws Exception {
        // Makes architecture-component work run inline on the calling thread, and reports every
        // thread as the main thread, so that those components neither reject calls nor defer them.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override public void executeOnDiskIO(Runnable runnable) { runnable.run(); }
            @Override public void postToMainThread(Runnable runnable) { runnable.run(); }
            @Override public boolean isMainThread() { return true; }
        });
        StartTools.freshDatabase();
        app = RuntimeEnvironment.getApplication();
        repo = new DatabaseRepository(app);
        db = AppDatabase.getInstance(app);
    }

    @After
    public void closeDatabase() {
        db.close();
        // Clears the delegate so that the next test does not inherit the inline executor.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    /** The Invs screen's side of a load. */
    protected final IUploadCallbackStrategy<InvApiPojo> invsScreen = new IUploadCallbackStrategy<InvApiPojo>() {
        @Override public void onUploadSuccess(String msg) { done.add(msg); }
        @Override public void onUploadError(String msg) { errors.add(msg); }
        @Override public void onUploadProgress(double progress, double total, String msg) { }
        // Saves each loaded inventory at once, as the screen would, so tests can query the
        // repository afterwards.
        @Override public void onSaveBase(InvApiPojo inv) { saveInv(inv); }
    };

    /** A list screen's side of a load that keeps what it is handed. */
    protected <T> IUploadCallbackStrategy<T> screenKeeping(List<T> saved) {
        return new IUploadCallbackStrategy<T>() {
            @Override public void onUploadSuccess(String msg) { done.add(msg); }
            @Override public void onUploadError(String msg) { errors.add(msg); }
            @Override public void onUploadProgress(double progress, double total, String msg) { }
            @Override public void onSaveBase(T data) { saved.add(data); }
        };
    }

    /** The Inv screen's side of a send. */
    protected final ISendCallbackStrategy invScreen = new ISendCallbackStrategy() {
        @Override public void onSendSuccess() { done.add("sent"); }
        @Override public void onSendError(String error) { errors.add(error); }
    };

    /** Stores an inventory and its lines as Invs.onSaveBase does; returns the document. */
    protected InvEntity saveInv(InvApiPojo inv) {
        // insert returns the new document's id, which every line below refers to.
        int docId = repo.insert(new InvEntity(inv.getUid(), inv.getNumber(), inv.getStatus(), "", inv.getLabel(), 1, "", inv.getComment()));
        // One helper for the whole document: its getters report the ids from its latest create
        // calls, so each line must be inserted right after its createOptProd.
        DocAddOrUpdOptProd add = new DocAddOrUpdOptProd(repo);
        for (ProdApiPojo prod : inv.getProducts()) {
            add.createProd(prod);
            for (ProdOptsPojo opt : prod.getOpts()) {
                add.createOptProd(opt);
                // The count and count base both come from the option, so for the fixture both are
                // 5.
                repo.insert(new InvProdPojo(docId, add.getProd_id(), add.getProd_barcode_id(), opt.getCount(),
                        opt.getCount_base(), opt.getPrice(), add.getUnit_id(), 0, opt.getWeight()));
            }
        }
        // Read back from the repository so the caller gets the stored row with its id.
        return repo.getInvById(docId);
    }

    /** The fixture inventory, counted on the device (3 of 5) and ready to send. */
    protected InvEntity countedInv() {
        InvEntity inv = saveInv(new Gson().fromJson(INVS, InvsApiPojo.class).getInvs().get(0));
        // Sets the first line's product to count 3 at 10:15:00; assertDeliveredLine expects this
        // 3.
        repo.setCountProdInv(inv.getId(), repo.getListProdsInvMoreOne(inv.getId()).get(0).getProd_id(), 3, "10:15:00");
        return inv;
    }

    /** The body a send delivered (stored by the stand-in), after checking its one counted line. */
    protected static JsonObject assertDeliveredLine(File stored) throws IOException {
        // The stored file is parsed as one JSON object with a products array.
        JsonObject body = JsonParser.parseString(Files.readString(stored.toPath())).getAsJsonObject();
        JsonObject line = body.getAsJsonArray("products").get(0).getAsJsonObject();
        assertEquals("4820000000017", line.get("barcode").getAsString());
        assertEquals(3, line.get("count").getAsDouble(), 0);
        return body;
    }

    /** Runs the main looper (with its clock) until the condition holds, for up to 20 s. */
    protected void await(BooleanSupplier condition) throws InterruptedException {
        // 20-second deadline; running out does not fail by itself, and the caller's assertions
        // then report what arrived.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Advances Robolectric's clock by 50 ms and runs the tasks that fall due, including
            // delayed posts. The short sleep lets worker threads move on between rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // An extra 500 ms of idling runs any trailing posts, so a duplicate done or a late error
        // shows up in the exact-list assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
