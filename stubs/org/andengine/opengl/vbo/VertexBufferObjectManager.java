/* Stand-in for AndEngine's VertexBufferObjectManager: nothing is rendered, so it manages nothing. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
