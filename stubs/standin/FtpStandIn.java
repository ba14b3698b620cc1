package standin;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.util.Collections;

/**
 * Stand-in for the shop's FTP server (integration type 2, services/FtpService): Apache FtpServer
 * on loopback with one user who may read and write under a root folder.
 * Start: FtpStandIn &lt;port&gt; &lt;root folder&gt; &lt;user&gt; &lt;password&gt; (see README).
 */
public class FtpStandIn {
    private final FtpServer server;
    private final ListenerFactory listenerFactory = new ListenerFactory();

    /** port 0 takes a free port. */
    public FtpStandIn(int port, File root, String user, String pass) throws FtpException {
        listenerFactory.setServerAddress("127.0.0.1");
        listenerFactory.setPort(port);
        DataConnectionConfigurationFactory data = new DataConnectionConfigurationFactory();
        data.setPassiveAddress("127.0.0.1");
        listenerFactory.setDataConnectionConfiguration(data.createDataConnectionConfiguration());

        PropertiesUserManagerFactory users = new PropertiesUserManagerFactory();
        users.setPasswordEncryptor(new ClearTextPasswordEncryptor());
        UserManager userManager = users.createUserManager();
        BaseUser u = new BaseUser();
        u.setName(user);
        u.setPassword(pass);
        u.setHomeDirectory(root.getAbsolutePath());
        u.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
        userManager.save(u);

        FtpServerFactory factory = new FtpServerFactory();
        factory.addListener("default", listenerFactory.createListener());
        factory.setUserManager(userManager);
        server = factory.createServer();
    }

    public FtpStandIn start() throws FtpException {
        server.start();
        return this;
    }

    /** The bound port (the one taken when 0 was asked for). */
    public int getPort() {
        return ((DefaultFtpServer) server).getListener("default").getPort();
    }

    public void stop() {
        server.stop();
    }

    public static void main(String[] args) throws FtpException {
        if (args.length != 4) {
            System.err.println("usage: FtpStandIn <port> <root folder> <user> <password>");
            System.exit(2);
        }
        File root = new File(args[1]);
        root.mkdirs();
        FtpStandIn s = new FtpStandIn(Integer.parseInt(args[0]), root, args[2], args[3]).start();
        System.out.println("FtpStandIn on ftp://127.0.0.1:" + s.getPort() + "/ root " + root.getAbsolutePath());
    }
}
