// Stand-in for the engine's particle initializer type, written from the project's callers (addParticleInitializer).
package com.orange.entity.particle.initializer;

import com.orange.entity.IEntity;

public interface IParticleInitializer<T extends IEntity> {
}
