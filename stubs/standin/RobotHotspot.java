// Stands in for the robot's Wi-Fi set-up hotspot (the app names 192.168.5.1:6008): a TCP server on 127.0.0.1 taking the app's configuration frames.
package standin;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A frame is the 20-byte header of five little-endian ints (head_flag 0x51589158, cmd_group, cmd_id, len, reserved), then
 * len bytes of Base64 text: the Wi-Fi JSON AES-encrypted with the tenant key. Each frame the robot can read is
 * acknowledged by a bare header whose cmd_id is the frame's plus one (101 -> 102). The first one on a connection is then
 * followed, as a separate write, by the device info: Base64 of the AES-encrypted {"sn","mac","productId"}, no header.
 */
final class RobotHotspot implements Closeable {
    static final int HEAD_FLAG = 0x51589158;
    /** Pause between the acknowledgement and the device info, so the app reads them as two messages. */
    static final long REPLY_GAP_MS = 300;
    private static final int MAX_BODY = 64 * 1024;

    private final RobotStandIn robot;
    private final List<Socket> sockets = new CopyOnWriteArrayList<>();
    private ServerSocket server;

    RobotHotspot(RobotStandIn robot) {
        this.robot = robot;
    }

    int start(int port) throws IOException {
        server = new ServerSocket();
        server.bind(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port));
        Thread acceptor = new Thread(this::accept, "robot-hotspot-" + robot.sn());
        acceptor.setDaemon(true);
        acceptor.start();
        return server.getLocalPort();
    }

    int port() {
        return server.getLocalPort();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                sockets.add(socket);
                Thread connection = new Thread(() -> serve(socket), "robot-hotspot-connection");
                connection.setDaemon(true);
                connection.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (socket) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            boolean answered = false;
            while (true) {
                byte[] head = new byte[20];
                in.readFully(head);
                ByteBuffer header = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
                int flag = header.getInt();
                int group = header.getInt();
                int cmd = header.getInt();
                int len = header.getInt();
                if (flag != HEAD_FLAG || len < 0 || len > MAX_BODY) return;
                byte[] body = new byte[len];
                in.readFully(body);
                RobotStandIn.WifiConfig config = robot.readWifiFrame(cmd, new String(body, StandardCharsets.US_ASCII));
                if (config == null) continue;
                out.write(ByteBuffer.allocate(20).order(ByteOrder.LITTLE_ENDIAN)
                        .putInt(HEAD_FLAG).putInt(group).putInt(cmd + 1).putInt(0).putInt(0).array());
                out.flush();
                if (!answered) {
                    Thread.sleep(REPLY_GAP_MS);
                    out.write(robot.deviceInfoReply());
                    out.flush();
                    answered = true;
                    robot.configured(config);
                }
            }
        } catch (EOFException e) {
            // the app closed the connection
        } catch (IOException e) {
            // connection dropped
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            sockets.remove(socket);
        }
    }

    @Override
    public void close() throws IOException {
        if (server != null) server.close();
        for (Socket socket : sockets) socket.close();
    }
}
