// Replacement server (stand-in for the app's own API and chat servers): HTTP, the chat socket and the
// object store (HTTPS, ObjectStore) on one port.
package replacement;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.LineBasedFrameDecoder;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpMethod;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpServerCodec;
import io.netty.handler.codec.http.HttpUtil;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;
import io.netty.handler.codec.http.multipart.Attribute;
import io.netty.handler.codec.http.multipart.DefaultHttpDataFactory;
import io.netty.handler.codec.http.multipart.FileUpload;
import io.netty.handler.codec.http.multipart.HttpPostRequestDecoder;
import io.netty.handler.codec.http.multipart.InterfaceHttpData;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;

/**
 * Runs one Netty listener whose Detect handler looks at the first byte of each new connection,
 * installs the TLS object-store pipeline, the line-based chat pipeline or plain HTTP, and then
 * removes itself. HTTP GETs under /files/ are served from a temporary directory that saveFile
 * writes uploads into. Every other request is decoded into a Req (query parameters, a JSON or form
 * body, an uploaded file, and a token from the token header, a Bearer authorization or a token
 * parameter) and dispatched by path through the routes the Api classes register in the
 * constructor. Each answer is a JSON envelope of code, msg and data. Route handlers run while
 * holding the Store's lock, so they run one at a time. A Req.Fail keeps its own code, and any
 * other exception becomes code 500.
 */
public class ReplacementServer {

    interface Api {
        Object call(Req r) throws Exception;
    }

    private static volatile ReplacementServer last;

    final Store store = new Store();
    final ObjectStore objects = new ObjectStore();
    final Map<String, Api> routes = new HashMap<>();
    final Path files;
    private final EventLoopGroup boss = new NioEventLoopGroup(1), workers = new NioEventLoopGroup();
    private Channel channel;

    private ReplacementServer() throws IOException {
        files = Files.createTempDirectory("replacement-files");
        files.toFile().deleteOnExit();
        new AccountApi(this);
        new OrderApi(this, new CourseApi(this));
        new StudentApi(this);
    }

    /** Starts on the port (0 = any free port). */
    public static ReplacementServer start(int port) throws Exception {
        System.setProperty("java.awt.headless", "true");
        final ReplacementServer server = new ReplacementServer();
        server.channel = new ServerBootstrap().group(server.boss, server.workers).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(server.new Detect());
                    }
                }).bind(port).sync().channel();
        last = server;
        Store.log("listening on port " + server.getPort() + " (HTTP, chat and the object store over TLS)");
        return server;
    }

    public int getPort() {
        return ((InetSocketAddress) channel.localAddress()).getPort();
    }

    public void stop() {
        channel.close().syncUninterruptibly();
        boss.shutdownGracefully();
        workers.shutdownGracefully();
    }

    /** The server's state; tests use it for {@link Store#markPaid}. */
    public Store getStore() {
        return store;
    }

    /** The last SMS code sent to the phone by the last started server (there is no SMS: tests read it here). */
    public static String lastSmsCode(String phone) {
        synchronized (last.store) {
            return last.store.lastSms.get(phone);
        }
    }

    /** The text of the last image code drawn for the device (equipmentCode) by the last started server. */
    public static String lastImageCode(String equipmentCode) {
        synchronized (last.store) {
            return last.store.lastImage.get(equipmentCode);
        }
    }

    public static void main(String[] args) throws Exception {
        ReplacementServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.channel.closeFuture().sync();
    }

    /** Port unification: a chat frame starts with '{', a TLS handshake (0x16) is the object store, else HTTP. */
    class Detect extends ByteToMessageDecoder {
        @Override
        protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
            if (!in.isReadable()) {
                return;
            }
            if (in.getByte(in.readerIndex()) == 0x16) {
                ctx.pipeline().addLast(objects.tls(), new HttpServerCodec(), new HttpObjectAggregator(64 << 20), objects);
            } else if (in.getByte(in.readerIndex()) == '{') {
                ctx.pipeline().addLast(new LineBasedFrameDecoder(1 << 20), new StringDecoder(StandardCharsets.UTF_8),
                        new StringEncoder(StandardCharsets.UTF_8), new ChatHandler(store));
            } else {
                ctx.pipeline().addLast(new HttpServerCodec(), new HttpObjectAggregator(64 << 20), new Http());
            }
            ctx.pipeline().remove(this);
        }
    }

    class Http extends SimpleChannelInboundHandler<FullHttpRequest> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, FullHttpRequest req) throws Exception {
            QueryStringDecoder qs = new QueryStringDecoder(req.uri());
            String path = qs.path();
            FullHttpResponse res;
            if (path.startsWith("/files/") && req.method().equals(HttpMethod.GET)) {
                Path f = files.resolve(path.substring(7).replace("/", "").replace("\\", ""));
                if (Files.isRegularFile(f)) {
                    res = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK,
                            Unpooled.wrappedBuffer(Files.readAllBytes(f)));
                    String type = Files.probeContentType(f);
                    res.headers().set(HttpHeaderNames.CONTENT_TYPE, type == null ? "application/octet-stream" : type);
                } else {
                    res = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.NOT_FOUND);
                }
            } else {
                res = json(call(req, qs));
            }
            send(ctx, req, res);
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            cause.printStackTrace();
            ctx.close();
        }
    }

    static void send(ChannelHandlerContext ctx, FullHttpRequest req, FullHttpResponse res) {
        HttpUtil.setContentLength(res, res.content().readableBytes());
        boolean keepAlive = HttpUtil.isKeepAlive(req);
        HttpUtil.setKeepAlive(res, keepAlive);
        if (keepAlive) {
            ctx.writeAndFlush(res);
        } else {
            ctx.writeAndFlush(res).addListener(ChannelFutureListener.CLOSE);
        }
    }

    private void decode(FullHttpRequest req, QueryStringDecoder qs, Req r) throws IOException {
        r.path = qs.path().startsWith("/api/") ? qs.path().substring(4) : qs.path();
        r.host = req.headers().get(HttpHeaderNames.HOST);
        for (Entry<String, List<String>> e : qs.parameters().entrySet()) {
            r.p.put(e.getKey(), e.getValue().get(0));
        }
        String type = req.headers().get(HttpHeaderNames.CONTENT_TYPE, "");
        if (req.method().equals(HttpMethod.POST) && req.content().isReadable()) {
            if (type.contains("json")) {
                for (Entry<String, JsonElement> e : JsonParser.parseString(req.content().toString(StandardCharsets.UTF_8))
                        .getAsJsonObject().entrySet()) {
                    r.p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } else {
                HttpPostRequestDecoder decoder = new HttpPostRequestDecoder(new DefaultHttpDataFactory(false), req);
                try {
                    for (InterfaceHttpData data : decoder.getBodyHttpDatas()) {
                        if (data instanceof FileUpload) {
                            r.fileName = ((FileUpload) data).getFilename();
                            r.file = ((FileUpload) data).get();
                        } else if (data instanceof Attribute) {
                            r.p.put(data.getName(), ((Attribute) data).getValue());
                        }
                    }
                } finally {
                    decoder.destroy();
                }
            }
        }
        String token = req.headers().get("token");
        if (token == null && req.headers().get(HttpHeaderNames.AUTHORIZATION) != null) {
            token = req.headers().get(HttpHeaderNames.AUTHORIZATION).replaceFirst("^Bearer ", "");
        }
        r.token = token == null || token.isEmpty() || "null".equals(token) ? r.p("token") : token;
    }

    private JsonObject call(FullHttpRequest req, QueryStringDecoder qs) {
        Req r = new Req();
        JsonObject body;
        try {
            decode(req, qs, r);
            Api api = routes.get(r.path);
            if (api == null) {
                throw new Req.Fail(404, "接口不存在：" + r.path);
            }
            Object data;
            synchronized (store) {
                data = api.call(r);
            }
            body = Store.obj("code", 200, "msg", r.msg, "data", data);
        } catch (Req.Fail f) {
            body = Store.obj("code", f.code, "msg", f.getMessage(), "data", null);
        } catch (Exception e) {
            e.printStackTrace();
            body = Store.obj("code", 500, "msg", "服务器内部错误", "data", null);
        }
        Store.log(req.method() + " " + req.uri() + " -> " + body.get("code"));
        return body;
    }

    private static FullHttpResponse json(JsonObject body) {
        FullHttpResponse res = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK,
                Unpooled.copiedBuffer(Store.GSON.toJson(body), StandardCharsets.UTF_8));
        res.headers().set(HttpHeaderNames.CONTENT_TYPE, "application/json;charset=UTF-8");
        return res;
    }

    /** Keeps an uploaded file and answers the URL this server serves it under. */
    String saveFile(Req r) throws IOException {
        String name = r.fileName == null ? "" : r.fileName;
        String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : "";
        String stored = UUID.randomUUID().toString().replace("-", "") + ext;
        Files.write(files.resolve(stored), r.file);
        return "http://" + (r.host == null ? "localhost:" + getPort() : r.host) + "/files/" + stored;
    }
}
