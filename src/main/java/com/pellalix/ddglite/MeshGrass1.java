package com.pellalix.ddglite;

/**
 * Grass patch mesh of the ground, drawn once at its own position like Mesh.
 */
public class MeshGrass1 extends Mesh {
}
