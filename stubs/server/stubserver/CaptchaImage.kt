// Replacement server (see ReplacementServer): draws the image captchas that AccountsArea issues.
package stubserver

import java.awt.BasicStroke
import java.awt.Color
import java.awt.Font
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Base64
import javax.imageio.ImageIO
import kotlin.random.Random

object CaptchaImage {
    /** Letters and digits that can't be taken for one another (no 0/O, 1/I/l). */
    private const val ALPHABET = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ"

    init {
        System.setProperty("java.awt.headless", "true")
    }

    fun newCode(length: Int = 4): String = (1..length).map { ALPHABET[Random.nextInt(ALPHABET.length)] }.joinToString("")

    /** The code drawn into a 120x40 PNG with a little noise, as a data URL of Base64. */
    fun draw(code: String): String {
        val image = BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
        g.color = Color(0xF2, 0xF2, 0xF2)
        g.fillRect(0, 0, image.width, image.height)
        g.stroke = BasicStroke(1.2f)
        repeat(6) {
            g.color = Color(Random.nextInt(120, 200), Random.nextInt(120, 200), Random.nextInt(120, 200))
            g.drawLine(Random.nextInt(120), Random.nextInt(40), Random.nextInt(120), Random.nextInt(40))
        }
        g.font = Font(Font.SANS_SERIF, Font.BOLD, 26)
        code.forEachIndexed { i, c ->
            g.color = Color(Random.nextInt(20, 110), Random.nextInt(20, 110), Random.nextInt(20, 110))
            val x = 10 + i * 26
            val angle = Random.nextDouble(-0.3, 0.3)
            g.rotate(angle, x + 10.0, 22.0)
            g.drawString(c.toString(), x, 30)
            g.rotate(-angle, x + 10.0, 22.0)
        }
        g.dispose()
        val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(png)
    }
}
