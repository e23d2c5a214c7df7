/*
 * Reads two raw text resources, compiles them as a vertex and a fragment shader and links them
 * into a GL program. It returns the program id, or 0 if compiling, creating or linking fails;
 * failures are logged with the GL info log. It needs a current GL context on the calling thread.
 */
package app.grid.render;

import android.content.res.Resources;
import android.opengl.GLES20;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import com.quadanex.common.utils.LogUtils;

public class ShaderProgram {
    private static final String TAG = "g";

    /**
     * Creates a GL program with the given shader files.
     */
    public static int loadProgram(final Resources res, final int vertexShaderRes,
                                     final int fragmentShaderRes) {
        // If reading fails, readStream returns the text read so far, perhaps empty; that shows up
        // later as a compile failure and a 0 result.
        final String vertexShader = readStream(res.openRawResource(vertexShaderRes));
        final String fragmentShader = readStream(res.openRawResource(fragmentShaderRes));
        return linkProgram(vertexShader, fragmentShader);
    }
    /**
     * Loads a vertex and fragment shader, links them together, and returns a program handle.
     */
    private static int linkProgram(final String vertexShader, final String fragmentShader) {
        // The vertex shader is compiled first; if it fails, no other GL object has been created
        // yet.
        final int vertexShaderId = compileShader(GLES20.GL_VERTEX_SHADER, vertexShader);
        if (vertexShaderId == 0) {
            return 0;
        }

        final int fragmentShaderId = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        if (fragmentShaderId == 0) {
            // Deletes the vertex shader that did compile, so a failed fragment compile leaves no
            // shader object behind.
            GLES20.glDeleteShader(vertexShaderId);
            return 0;
        }

        // glCreateProgram returns 0 on failure; the code then skips linking, deletes both shaders
        // and returns 0.
        int programId = GLES20.glCreateProgram();
        if (programId != 0) {
            GLES20.glAttachShader(programId, vertexShaderId);
            logStep("Attach Vertex Shader");
            GLES20.glAttachShader(programId, fragmentShaderId);
            logStep("Attach Fragment Shader");

            GLES20.glLinkProgram(programId);
            int[] linkStatus = { 0 };
            GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, linkStatus, 0);
            // When linking fails, the program is deleted and the id set to 0, so the caller gets 0
            // just as for a compile failure.
            if (linkStatus[0] != GLES20.GL_TRUE) {
                LogUtils.error(TAG, "Could not link program:" + GLES20.glGetProgramInfoLog(programId));
                GLES20.glDeleteProgram(programId);
                programId = 0;
            }
        }
        // Attached shaders are only flagged here and are freed together with their program.
        GLES20.glDeleteShader(vertexShaderId);
        GLES20.glDeleteShader(fragmentShaderId);
        return programId;
    }

    private static int compileShader(int type, String source) {
        // A 0 from glCreateShader is passed straight back; after a failed compile the shader is
        // deleted and 0 returned as well.
        int shaderId = GLES20.glCreateShader(type);
        if (shaderId != 0) {
            GLES20.glShaderSource(shaderId, source);
            GLES20.glCompileShader(shaderId);
            int[] compiled = { 0 };
            GLES20.glGetShaderiv(shaderId, GLES20.GL_COMPILE_STATUS, compiled, 0);
            if (compiled[0] == GLES20.GL_FALSE) {
                LogUtils.error(TAG, "Could not compile shader:" + type);
                LogUtils.error(TAG, "GLES20 Error:" + GLES20.glGetShaderInfoLog(shaderId));
                GLES20.glDeleteShader(shaderId);
                shaderId = 0;
            }
        }
        return shaderId;
    }

    private static String readStream(InputStream fis) {
        StringBuilder sb = new StringBuilder("");

        InputStreamReader r = null;
        BufferedReader s = null;
        try {
            r = new InputStreamReader(fis);
            s = new BufferedReader(r);
            String line;
            while ((line = s.readLine()) != null) {
                // readLine drops line terminators, so each line gets a "\n" back; this keeps the
                // GLSL line structure and the line numbers in compile logs.
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            LogUtils.error("readStringFromInputStream : ", e);
        } finally {
            try {
                if (r != null) {
                    r.close();
                }
                if (s != null) {
                    s.close();
                }
            } catch (IOException e) {
                LogUtils.error("readStringFromInputStream close : ", e);
            }
        }
        return sb.toString();
    }

    private static void logStep(String string) {
    }
}
