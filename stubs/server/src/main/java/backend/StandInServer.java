/*
 * Stands in for the company's dispatch server, the backend that commands the drivers' devices.
 * It is not rebuilt: this is a plain stand-in that lets the app's code run. One port on
 * 127.0.0.1 serves both the REST API under /api/ (and uploaded files under /files/) and
 * socket.io (protocol 2, engine.io 3) under /socket.io/, answering from an in-memory store that
 * starts from seed.json and is filled by what the app sends.
 */
package backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.corundumstudio.socketio.handler.ClientHead;
import com.corundumstudio.socketio.protocol.Event;
import com.corundumstudio.socketio.protocol.JacksonJsonSupport;
import com.corundumstudio.socketio.protocol.JsonSupport;
import com.corundumstudio.socketio.protocol.Packet;
import com.corundumstudio.socketio.protocol.PacketType;
import com.corundumstudio.socketio.transport.NamespaceClient;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpUtil;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;
import io.netty.handler.codec.http.multipart.Attribute;
import io.netty.handler.codec.http.multipart.DefaultHttpDataFactory;
import io.netty.handler.codec.http.multipart.FileUpload;
import io.netty.handler.codec.http.multipart.HttpPostRequestDecoder;
import io.netty.handler.codec.http.multipart.InterfaceHttpData;
import io.netty.util.ReferenceCountUtil;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class StandInServer {
    private static final int MAX_BODY = 64 * 1024 * 1024;
    private final SocketIOServer io;
    /** Sessions whose client opened a websocket to upgrade to. */
    private final Set<String> upgrades = ConcurrentHashMap.newKeySet();
    private final int port;
    final Store store;
    final Rest rest;
    final SocketEvents events;

    private StandInServer(int port, File seed) throws Exception {
        this.port = port;
        this.store = new Store(seed, "http://127.0.0.1:" + port);
        this.rest = new Rest(this);
        this.events = new SocketEvents(this);
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.setMaxHttpContentLength(MAX_BODY);
        config.setMaxFramePayloadLength(MAX_BODY);
        config.setHttpCompression(false);
        config.getSocketConfig().setReuseAddress(true);
        // One thread for all connections, so a session's packets are handled in the order sent: the
        // library answers a polling POST before handling its packets, and the client's next request
        // (its disconnect, say) comes on another connection that a second thread could handle first.
        config.setWorkerThreads(1);
        config.setJsonSupport(new LoggingJsonSupport(events));
        io = new SocketIOServer(config);
        releaseDefaultPipeline();
        io.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSocketioHandlers(ChannelPipeline pipeline) {
                super.addSocketioHandlers(pipeline);
                pipeline.addBefore(AUTHORIZE_HANDLER, "restHandler", new RestHandler());
            }
        });
        events.register(io);
        try {
            io.start();
        } catch (Exception e) {
            io.stop();
            throw e;
        }
    }

    /** Stops the timer of the pipeline the library made before it is replaced (it is never started). */
    private void releaseDefaultPipeline() {
        try {
            java.lang.reflect.Field f = SocketIOServer.class.getDeclaredField("pipelineFactory");
            f.setAccessible(true);
            java.lang.reflect.Field t = SocketIOChannelInitializer.class.getDeclaredField("scheduler");
            t.setAccessible(true);
            ((com.corundumstudio.socketio.scheduler.CancelableScheduler) t.get(f.get(io))).shutdown();
        } catch (ReflectiveOperationException e) {
            // another library version: the unused timer is only left to the garbage collector
        }
    }

    /** Starts on 127.0.0.1 at the given port (0 = a free one), with the seed file found by {@link #seedFile()}. */
    public static StandInServer start(int port) {
        try {
            if (port == 0) {
                try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
                    port = s.getLocalPort();
                }
            }
            return new StandInServer(port, seedFile());
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start: " + e, e);
        }
    }

    /** System property "standin.seed", else stubs/server/seed.json or seed.json under the working directory. */
    static File seedFile() {
        String p = System.getProperty("standin.seed");
        if (p != null) return new File(p);
        File f = new File("stubs/server/seed.json");
        return f.exists() ? f : new File("seed.json");
    }

    public int port() {
        return port;
    }

    public void stop() {
        io.stop();
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8091);
        System.out.println("Stand-in dispatch server at http://127.0.0.1:" + s.port() + " (REST /api/, socket.io /socket.io/)");
    }

    SocketIOServer io() {
        return io;
    }

    // ---------------------------------------------------------------- HTTP

    /** One REST request, its body read as JSON, form or multipart fields. */
    static final class Req {
        String method, path, host, token, raw = "";
        final Map<String, String> query = new LinkedHashMap<>();
        ObjectNode body = Store.M.createObjectNode();
        final Map<String, List<String>> files = new LinkedHashMap<>();
        ObjectNode user;

        String q(String name) {
            String v = query.get(name);
            return v == null ? "" : v;
        }

        ObjectNode user() {
            if (user == null) throw new HttpError(401, "Unauthorized: sign in again");
            return user;
        }

        String base() {
            return "http://" + host + "/";
        }
    }

    static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** Answers every request outside /socket.io and hands the others on to socket.io. */
    private final class RestHandler extends ChannelInboundHandlerAdapter {
        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
            if (!(msg instanceof FullHttpRequest) || ((FullHttpRequest) msg).uri().startsWith("/socket.io")) {
                String sid = msg instanceof FullHttpRequest ? upgrading((FullHttpRequest) msg) : null;
                ctx.fireChannelRead(msg);
                if (sid != null) ctx.executor().schedule(() -> endPoll(sid), 100, TimeUnit.MILLISECONDS);
                return;
            }
            FullHttpRequest request = (FullHttpRequest) msg;
            try {
                FullHttpResponse response = answer(request);
                boolean keepAlive = HttpUtil.isKeepAlive(request);
                HttpUtil.setContentLength(response, response.content().readableBytes());
                HttpUtil.setKeepAlive(response, keepAlive);
                if (keepAlive) ctx.writeAndFlush(response);
                else ctx.writeAndFlush(response).addListener(ChannelFutureListener.CLOSE);
            } finally {
                ReferenceCountUtil.release(request);
            }
        }
    }

    /**
     * While a client upgrades to a websocket, each of its polls is ended with a noop, as engine.io
     * servers do: the library sends one noop only, and a poll the client sends after it stays open
     * until the next ping (25 s), holding back the upgrade and everything the client emits meanwhile.
     * Returns the session id of a poll to end, or null.
     */
    private String upgrading(FullHttpRequest request) {
        Map<String, List<String>> q = new QueryStringDecoder(request.uri()).parameters();
        String sid = q.containsKey("sid") ? q.get("sid").get(0) : null;
        if (sid == null || !q.containsKey("transport")) return null;
        if ("websocket".equals(q.get("transport").get(0))) upgrades.add(sid);
        return "polling".equals(q.get("transport").get(0)) && upgrades.contains(sid) ? sid : null;
    }

    private void endPoll(String sid) {
        SocketIOClient c = io.getClient(UUID.fromString(sid));
        ClientHead head = c instanceof NamespaceClient ? ((NamespaceClient) c).getBaseClient() : null;
        if (head != null && head.getCurrentTransport() == Transport.POLLING)
            head.send(new Packet(PacketType.NOOP), Transport.POLLING);
        else upgrades.remove(sid);
    }

    private FullHttpResponse answer(FullHttpRequest request) {
        QueryStringDecoder uri = new QueryStringDecoder(request.uri());
        String path = uri.path();
        int status = 200;
        JsonNode body;
        try {
            synchronized (store) {
                String rel = path.startsWith("./") ? path.substring(1) : path;
                if (rel.startsWith("/files/")) {
                    Store.StoredFile f = store.files.get(rel.substring(7));
                    if (f == null) f = Store.drawn(rel.substring(7));
                    if (f == null) throw new HttpError(404, "No such file");
                    FullHttpResponse r = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK, Unpooled.wrappedBuffer(f.data));
                    r.headers().set(HttpHeaderNames.CONTENT_TYPE, f.type);
                    return r;
                }
                Req req = read(request, uri, path);
                body = rest.handle(req);
            }
        } catch (HttpError e) {
            status = e.status;
            body = Store.fail(e.getMessage());
            if (e.getMessage().startsWith("Unknown path"))
                System.err.println("[stand-in] unknown path: " + request.method() + " " + request.uri());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = Store.fail("Server error: " + e);
        }
        byte[] bytes;
        try {
            bytes = Store.M.writeValueAsBytes(body);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        FullHttpResponse r = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.valueOf(status), Unpooled.wrappedBuffer(bytes));
        r.headers().set(HttpHeaderNames.CONTENT_TYPE, "application/json; charset=utf-8");
        return r;
    }

    private Req read(FullHttpRequest request, QueryStringDecoder uri, String path) {
        Req r = new Req();
        r.method = request.method().name();
        r.path = path;
        r.host = request.headers().get(HttpHeaderNames.HOST, "127.0.0.1:" + port);
        for (Map.Entry<String, List<String>> e : uri.parameters().entrySet()) r.query.put(e.getKey(), e.getValue().get(0));
        r.token = request.headers().get(HttpHeaderNames.AUTHORIZATION);
        r.user = store.userByToken(r.token);
        String type = request.headers().get(HttpHeaderNames.CONTENT_TYPE, "");
        if (type.toLowerCase().startsWith("multipart/")) {
            HttpPostRequestDecoder dec = new HttpPostRequestDecoder(new DefaultHttpDataFactory(false), request);
            try {
                for (InterfaceHttpData d : dec.getBodyHttpDatas()) {
                    if (d instanceof FileUpload) {
                        FileUpload f = (FileUpload) d;
                        String stored = store.saveFile(f.getFilename(), f.getContentType(), f.get());
                        r.files.computeIfAbsent(f.getName(), k -> new ArrayList<>()).add(stored);
                    } else if (d instanceof Attribute) {
                        r.body.put(d.getName(), ((Attribute) d).getValue());
                    }
                }
            } catch (IOException e) {
                throw new HttpError(400, "Bad multipart body: " + e.getMessage());
            } finally {
                dec.destroy();
            }
            return r;
        }
        r.raw = request.content().toString(StandardCharsets.UTF_8).trim();
        if (r.raw.isEmpty()) return r;
        if (type.contains("x-www-form-urlencoded")) {
            form(r);
            return r;
        }
        try {
            JsonNode n = Store.M.readTree(r.raw);
            if (n != null && n.isTextual() && n.asText().trim().startsWith("{")) n = Store.M.readTree(n.asText());
            if (n != null && n.isObject()) r.body = (ObjectNode) n;
            else if (n != null && n.isTextual()) r.raw = n.asText();
        } catch (IOException e) {
            if (r.raw.contains("=")) form(r);
        }
        return r;
    }

    private static void form(Req r) {
        for (Map.Entry<String, List<String>> e : new QueryStringDecoder(r.raw, StandardCharsets.UTF_8, false).parameters().entrySet())
            r.body.put(e.getKey(), e.getValue().get(0));
    }

    // ---------------------------------------------------------------- socket.io

    /** Jackson event decoding that names, on stderr, the socket events no handler serves. */
    private static final class LoggingJsonSupport implements JsonSupport {
        private final JacksonJsonSupport delegate = new JacksonJsonSupport();
        private final SocketEvents events;

        LoggingJsonSupport(SocketEvents events) {
            this.events = events;
        }

        @Override
        public com.corundumstudio.socketio.protocol.AckArgs readAckArgs(ByteBufInputStream in, com.corundumstudio.socketio.AckCallback<?> cb) throws IOException {
            return delegate.readAckArgs(in, cb);
        }

        @Override
        public <T> T readValue(String ns, ByteBufInputStream in, Class<T> cls) throws IOException {
            T value = delegate.readValue(ns, in, cls);
            if (value instanceof Event && !events.knows(((Event) value).getName()))
                System.err.println("[stand-in] unknown socket event: " + ((Event) value).getName());
            return value;
        }

        @Override
        public void writeValue(ByteBufOutputStream out, Object value) throws IOException {
            delegate.writeValue(out, value);
        }

        @Override
        public void addEventMapping(String ns, String event, Class<?>... classes) {
            delegate.addEventMapping(ns, event, classes);
        }

        @Override
        public void removeEventMapping(String ns, String event) {
            delegate.removeEventMapping(ns, event);
        }

        @Override
        public List<byte[]> getArrays() {
            return delegate.getArrays();
        }
    }

    /** Sends an event to every socket signed in as the given user. */
    void push(String userId, String event, JsonNode data) {
        for (SocketIOClient c : io.getAllClients())
            if (userId != null && userId.equals(events.userIdOf(c))) c.sendEvent(event, data);
    }
}
