// Replacement object store (stand-in for the cloud object store OssUploader puts files into): HTTPS on the
// server's port; PUT keeps the body under bucket and key, GET serves it back. Signatures are not checked.
package replacement;

import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpMethod;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;
import io.netty.handler.ssl.SslHandler;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URLConnection;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@ChannelHandler.Sharable
class ObjectStore extends SimpleChannelInboundHandler<FullHttpRequest> {

    /** The store's host name; "<bucket>.NAME" is a bucket's. The host maps both to this machine. */
    static final String NAME = "oss.educlient.test";
    /** The app's bucket; a request to NAME itself is for it, as to a bucket's own domain (CNAME). */
    static final String BUCKET = "educlient";
    /** The store's key and certificate (made with keytool); the host trusts this file. */
    static final String KEY_STORE = "/replacement/object-store.p12";
    static final String PASSWORD = "replacement";

    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private SSLContext tls;

    /** The TLS side of a new connection, with the store's certificate. */
    synchronized SslHandler tls() throws Exception {
        if (tls == null) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = ObjectStore.class.getResourceAsStream(KEY_STORE)) {
                keys.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, PASSWORD.toCharArray());
            tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
        }
        SSLEngine engine = tls.createSSLEngine();
        engine.setUseClientMode(false);
        return new SslHandler(engine);
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, FullHttpRequest req) throws Exception {
        String host = req.headers().get(HttpHeaderNames.HOST, "").replaceFirst(":\\d+$", "");
        String path = new QueryStringDecoder(req.uri()).path();
        // virtual-host style (<bucket>.NAME/key), the bucket's own domain (NAME/key), path style (/<bucket>/key)
        String object = host.endsWith("." + NAME) ? host.substring(0, host.length() - NAME.length() - 1) + path
                : host.equals(NAME) ? BUCKET + path : path.substring(1);
        FullHttpResponse res;
        byte[] body = req.method().equals(HttpMethod.GET) ? objects.get(object) : null;
        if (req.method().equals(HttpMethod.PUT)) {
            byte[] content = ByteBufUtil.getBytes(req.content());
            objects.put(object, content);
            res = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK);
            byte[] md5 = MessageDigest.getInstance("MD5").digest(content);
            res.headers().set(HttpHeaderNames.ETAG, String.format("\"%032X\"", new BigInteger(1, md5)));
        } else if (body != null) {
            res = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK, Unpooled.wrappedBuffer(body));
            String type = URLConnection.guessContentTypeFromName(object);
            res.headers().set(HttpHeaderNames.CONTENT_TYPE, type == null ? "application/octet-stream" : type);
        } else {
            res = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.NOT_FOUND);
        }
        Store.log("object store: " + req.method() + " " + object + " -> " + res.status().code());
        ReplacementServer.send(ctx, req, res);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        cause.printStackTrace();
        ctx.close();
    }
}
