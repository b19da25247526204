// Stand-in (not the real services): one local HTTP server that replaces the three hosts the service
// calls and that cannot be reached here: OpenAI (embeddings, chat, vision), the company's Python
// metrics backend, and the identity provider that signs the JWTs. Every answer is computed from the
// request. Node.js built-ins only. Port: STANDIN_PORT, default 8091, on 127.0.0.1.
'use strict';
const http = require('http');
const crypto = require('crypto');
const zlib = require('zlib');

const PORT = Number(process.env.STANDIN_PORT || 8091);
const { publicKey, privateKey } = crypto.generateKeyPairSync('rsa', { modulusLength: 2048 });
const KID = crypto.randomBytes(8).toString('hex');

function hash(text) {
  let h = 0x811c9dc5;
  for (const ch of String(text)) {
    h ^= ch.codePointAt(0);
    h = Math.imul(h, 0x01000193) >>> 0;
  }
  return h;
}

function words(text) {
  return String(text).toUpperCase().split(/[^\p{L}\p{N}]+/u).filter(Boolean);
}

// OpenAI embeddings: a hashed bag of words, normalised, so texts that share words score high.
function embed(text, dimensions) {
  const v = new Array(dimensions).fill(0);
  for (const w of words(text)) v[hash(w) % dimensions] += 1;
  const norm = Math.sqrt(v.reduce((s, x) => s + x * x, 0)) || 1;
  return v.map(x => x / norm);
}

// PNG: a bar chart drawn from a list of values.
const CRC_TABLE = Array.from({ length: 256 }, (_, n) => {
  let c = n;
  for (let k = 0; k < 8; k++) c = c & 1 ? 0xedb88320 ^ (c >>> 1) : c >>> 1;
  return c >>> 0;
});
function crc32(buf) {
  let c = 0xffffffff;
  for (const b of buf) c = CRC_TABLE[(c ^ b) & 0xff] ^ (c >>> 8);
  return (c ^ 0xffffffff) >>> 0;
}
function chunk(type, data) {
  const len = Buffer.alloc(4);
  len.writeUInt32BE(data.length);
  const body = Buffer.concat([Buffer.from(type, 'ascii'), data]);
  const crc = Buffer.alloc(4);
  crc.writeUInt32BE(crc32(body));
  return Buffer.concat([len, body, crc]);
}
function barChart(values, width = 320, height = 200) {
  const max = Math.max(...values, 1);
  const barWidth = Math.floor(width / values.length);
  const rows = [];
  for (let y = 0; y < height; y++) {
    const row = Buffer.alloc(1 + width * 3, 255);
    row[0] = 0;
    for (let x = 0; x < width; x++) {
      const i = Math.min(Math.floor(x / barWidth), values.length - 1);
      const top = height - Math.round((values[i] / max) * (height - 10));
      if (y >= top && x % barWidth < barWidth - 4) row.set([30, 90, 200], 1 + x * 3);
    }
    rows.push(row);
  }
  const ihdr = Buffer.alloc(13);
  ihdr.writeUInt32BE(width, 0);
  ihdr.writeUInt32BE(height, 4);
  ihdr.set([8, 2, 0, 0, 0], 8);
  return Buffer.concat([Buffer.from([137, 80, 78, 71, 13, 10, 26, 10]), chunk('IHDR', ihdr),
    chunk('IDAT', zlib.deflateSync(Buffer.concat(rows))), chunk('IEND', Buffer.alloc(0))]);
}

// Vision: fetch the image and describe the PNG found there.
async function describeImage(url) {
  let buf;
  try {
    const res = await fetch(url);
    if (!res.ok) return `documento_no_valido: la url respondio ${res.status}`;
    buf = Buffer.from(await res.arrayBuffer());
  } catch (e) {
    return `documento_no_valido: no se pudo leer la imagen (${e.message})`;
  }
  if (buf.length < 24 || buf.toString('ascii', 1, 4) !== 'PNG') {
    return 'documento_no_valido: el archivo no es una imagen PNG';
  }
  return `Grafico PNG de ${buf.readUInt32BE(16)}x${buf.readUInt32BE(20)} pixeles y ${buf.length} bytes con las metricas solicitadas`;
}

function textOf(content) {
  if (typeof content === 'string') return content;
  return (content || []).filter(p => p.type === 'text').map(p => p.text).join(' ');
}

async function chat(body) {
  const messages = body.messages || [];
  const image = messages.flatMap(m => (Array.isArray(m.content) ? m.content : []))
    .find(p => p.type === 'image_url');
  let reply;
  if (image) {
    reply = await describeImage(image.image_url.url);
  } else {
    const last = textOf((messages[messages.length - 1] || {}).content);
    const previous = messages.filter(m => m.role === 'user' || m.role === 'assistant').length - 1;
    const question = last.includes('pregunta:') ? last.slice(last.lastIndexOf('pregunta:') + 9).trim() : last;
    const context = last.includes('pregunta:') ? last.slice(0, last.lastIndexOf('pregunta:')).trim() : '';
    reply = `Respuesta a "${question}" con ${previous} turnos previos` +
      (context ? `; contexto: ${context.slice(0, 400)}` : '; sin contexto adicional');
  }
  const promptWords = messages.reduce((n, m) => n + words(textOf(m.content)).length, 0);
  const replyWords = words(reply).length;
  return {
    id: 'chatcmpl-' + crypto.randomBytes(6).toString('hex'), object: 'chat.completion', model: body.model,
    choices: [{ index: 0, message: { role: 'assistant', content: reply }, finish_reason: 'stop' }],
    usage: { prompt_tokens: promptWords, completion_tokens: replyWords, total_tokens: promptWords + replyWords },
  };
}

// Python metrics backend.
function metrics(path, body) {
  if (!body.access_key || !body.secret_key) return [400, { detail: 'credenciales requeridas' }];
  if (body.service_type) {
    const values = Array.from({ length: 8 }, (_, i) => 1 + (hash(`${path}|${body.generic_id}|${i}`) % 100));
    return [200, { image_base64: barChart(values).toString('base64') }];
  }
  const start = Date.parse(body.start_time);
  const end = Date.parse(body.end_time);
  if (isNaN(start) || isNaN(end) || end < start) return [400, { detail: 'start_time y end_time invalidos' }];
  const period = body.time > 0 ? body.time : 3600;
  const resource = body.instance_id || body.load_balancer_arn || body.volume_id || body.vpn_id || body.web_acl_id;
  const datapoints = [];
  for (let t = start; t <= end && datapoints.length < 500; t += period * 1000) {
    datapoints.push({ Timestamp: new Date(t).toISOString(), [body.stat || 'Average']: hash(`${path}|${resource}|${t}`) % 1000 / 10 });
  }
  return [200, { metric: path, resource, region: body.region, period, stat: body.stat, datapoints }];
}

// Identity provider: RS256 JWTs and their key set.
function b64url(data) {
  return Buffer.from(data).toString('base64url');
}
function token(form) {
  const now = Math.floor(Date.now() / 1000);
  const expiresIn = Number(form.get('expires_in') || 3600);
  const claims = {
    preferred_username: form.get('username'), empresa: form.get('empresa') || undefined,
    realm_access: { roles: (form.get('roles') || '').split(',').map(r => r.trim()).filter(Boolean) },
    iat: Math.min(now, now + expiresIn - 60), exp: now + expiresIn, jti: crypto.randomUUID(),
  };
  const unsigned = `${b64url(JSON.stringify({ alg: 'RS256', typ: 'JWT', kid: KID }))}.${b64url(JSON.stringify(claims))}`;
  return `${unsigned}.${b64url(crypto.sign('sha256', Buffer.from(unsigned), privateKey))}`;
}

function send(res, status, body) {
  res.writeHead(status, { 'Content-Type': 'application/json' });
  res.end(JSON.stringify(body));
}

http.createServer((req, res) => {
  let raw = '';
  req.on('data', d => { raw += d; });
  req.on('end', async () => {
    try {
      const path = req.url.split('?')[0];
      if (req.method === 'GET' && path === '/jwks') {
        return send(res, 200, { keys: [{ ...publicKey.export({ format: 'jwk' }), kid: KID, alg: 'RS256', use: 'sig' }] });
      }
      if (req.method === 'POST' && path === '/token') {
        return send(res, 200, { access_token: token(new URLSearchParams(raw)), token_type: 'Bearer' });
      }
      const body = raw ? JSON.parse(raw) : {};
      if (req.method === 'POST' && path === '/v1/embeddings') {
        const dimensions = body.dimensions || 3072;
        return send(res, 200, { object: 'list', model: body.model,
          data: [{ object: 'embedding', index: 0, embedding: embed(body.input, dimensions) }],
          usage: { prompt_tokens: words(body.input).length, total_tokens: words(body.input).length } });
      }
      if (req.method === 'POST' && path === '/v1/chat/completions') return send(res, 200, await chat(body));
      if (req.method === 'POST' && path.startsWith('/metrics/')) return send(res, ...metrics(path, body));
      send(res, 404, { detail: `sin ruta ${req.method} ${path}` });
    } catch (e) {
      send(res, 400, { detail: e.message });
    }
  });
}).listen(PORT, '127.0.0.1', () => console.log(`standins escuchando en 127.0.0.1:${PORT}`));
