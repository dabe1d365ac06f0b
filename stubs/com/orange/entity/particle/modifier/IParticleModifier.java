// Stand-in for the engine's particle modifier type, written from the project's callers: a modifier is also accepted as an initializer (ColorParticleModifier is added both ways).
package com.orange.entity.particle.modifier;

import com.orange.entity.IEntity;
import com.orange.entity.particle.initializer.IParticleInitializer;

public interface IParticleModifier<T extends IEntity> extends IParticleInitializer<T> {
}
