/*
 * PaymentAcceptanceApi: the stand-in server's payment-acceptance endpoints (PADashboardScreen: the UPI payment
 * request to a customer's UPI id, and the agent's static QR sticker). StubServer.routes() creates it.
 * The QR image is drawn with ZXing's encoder (com.google.zxing:core, on the server's class path, see stubs/start.sh).
 *
 * ENDPOINTS ("T" = needs the user's token):
 *   POST /api/qr/upi-qr-accept T -> upiRequest {"amount":"<text>","mobile":"<10 digits or empty>","paymode":"21","vpa_id"}
 *       (UpiPayClickListener) -> "Payment request of Rs <amount> sent to <vpa_id>. Request id UPI<n>"; 400 for an amount that
 *       is not positive with at most 2 decimals, a malformed UPI id, a bad mobile number or a paymode other than 21 (UPI).
 *   GET /api/qr/generate-static-qr T -> staticQr (QrStickerFragment): the URL of the agent's QR sticker image,
 *       https://payments.example/api/qr/static-qr/<key>.png; the key is made once per user and kept in User.cache.
 *   GET /api/qr/static-qr/<key>.png -> qrImage, no token (the image loader and the download manager send none): a PNG QR
 *       code that pays the agent, upi://pay?pa=<mobile>@upi&pn=<business name>&cu=INR; 404 for an unknown key.
 */

import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

class PaymentAcceptanceApi {
    static final String QR_KEY = "static_qr_key";
    final StubServer server;
    final AtomicInteger nextRequest = new AtomicInteger(1);

    PaymentAcceptanceApi(StubServer server) {
        this.server = server;
        server.route("POST", "/api/qr/upi-qr-accept", this::upiRequest, true, ErrorForm.OBJECT);
        server.route("GET", "/api/qr/generate-static-qr", this::staticQr, true, ErrorForm.OBJECT);
        server.route("GET", "/api/qr/static-qr/*", this::qrImage, false, ErrorForm.OBJECT);
    }

    /** A collect request for the amount to the customer's UPI id (paymode 21 = UPI). */
    Reply upiRequest(Req r) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.param("amount").trim());
        } catch (Exception e) {
            amount = BigDecimal.ZERO;
        }
        StubServer.require(amount.signum() > 0 && amount.scale() <= 2, 400, "Enter a valid amount");
        String vpa = r.param("vpa_id");
        StubServer.require(vpa != null && vpa.matches("[\\w.-]+@[\\w.-]+"), 400, "Enter a valid UPI id");
        String mobile = r.param("mobile");
        StubServer.require(StubServer.isBlank(mobile) || StubServer.isMobile(mobile), 400, "Enter a valid 10-digit mobile number");
        StubServer.require("21".equals(r.param("paymode")), 400, "Unsupported payment mode");
        return Reply.ok("Payment request of Rs " + amount.setScale(2) + " sent to " + vpa + ". Request id UPI" + nextRequest.getAndIncrement());
    }

    /** The URL of the user's static QR image. */
    Reply staticQr(Req r) {
        String key = r.user.cache.computeIfAbsent(QR_KEY, k -> new JsonPrimitive(UUID.randomUUID().toString())).getAsString();
        return Reply.ok("https://payments.example/api/qr/static-qr/" + key + ".png");
    }

    /** The PNG of the QR code that pays the user whose key is in the path. */
    Reply qrImage(Req r) throws Exception {
        String key = r.tail.replace(".png", "");
        User u = server.state.find(x -> x.cache.containsKey(QR_KEY) && x.cache.get(QR_KEY).getAsString().equals(key));
        StubServer.require(u != null, 404, "No such QR code");
        String upi = "upi://pay?pa=" + u.mobile + "@upi&pn=" + URLEncoder.encode(u.businessName, StandardCharsets.UTF_8) + "&cu=INR";
        BitMatrix matrix = new QRCodeWriter().encode(upi, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return Reply.file("image/png", png.toByteArray());
    }
}
