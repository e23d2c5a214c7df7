precision mediump float;
uniform sampler2D uTexture;
varying vec2 vCoordinate;
varying vec4 vColor;

// aColor left at its default (0, 0, 0, 1) draws the texture; a set colour draws plain
void main() {
    if (vColor.r + vColor.g + vColor.b > 0.0) {
        gl_FragColor = vColor;
    } else {
        gl_FragColor = texture2D(uTexture, vCoordinate);
    }
}
